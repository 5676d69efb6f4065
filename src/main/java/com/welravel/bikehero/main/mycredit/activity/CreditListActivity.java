/*
 * Shows the user's credit records as a paged list, filtered by three tabs that map to type values
 * 2 (all), 0 and 1. The presenter is asked for one page at a time by pagNo and type. Each page
 * arrives in initData, which appends it to allList, and setCompelet ends the pull or load spinner.
 * pagNo, type, allList and newList are shared by refresh, load-more, tab switching and the appeal
 * result, and every reset sets pagNo back to 1 and clears allList before requesting.
 */
package com.welravel.bikehero.main.mycredit.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.bean.SystemParamsBean;
import com.welravel.bikehero.main.mycredit.adapter.CreditListAdapter;
import com.welravel.bikehero.main.mycredit.bean.CreditListBean;
import com.welravel.bikehero.main.mycredit.presenters.CreditListPresenter;
import com.welravel.bikehero.utils.MyUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.mvp.MvpView;
import vc.thinker.tools.utils.PhoneUtils;

public class CreditListActivity extends MvpActivity<CreditListPresenter,MvpView>{

    @BindView(R.id.head_left)
    ImageView mHeadLeft;
    @BindView(R.id.head_title)
    TextView mHeadTitle;
    @BindView(R.id.tv_listall)
    TextView mTvListall;
    @BindView(R.id.tv_listadd)
    TextView mTvListadd;
    @BindView(R.id.tv_listminus)
    TextView mTvListminus;
    @BindView(R.id.rv_creditlist)
    PullLoadMoreRecyclerView mRvCreditlist;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    /**
     * Starts at 1. It goes back to 1 on refresh and on a tab change, and rises only in onLoadMore.
     */
    private int pagNo=1;
    /**
     * 2 is the "all" tab, which matches the tab selected in initView.
     */
    private int type=2;
    /**
     * Holds every page loaded so far. It backs the adapter, so click positions index into it.
     */
    private List<CreditListBean.CreditListData> allList = new ArrayList<>();
    private CreditListAdapter mAdapter;
    /**
     * The most recently received page. Its size drives load-more and the footer, and its items are
     * removed after a successful appeal.
     */
    private List<CreditListBean.CreditListData> newList=new ArrayList<>();
    private CreditListPresenter mPresenter;



    @Override protected CreditListPresenter CreatePresenter() {
        mPresenter = new CreditListPresenter(this);
        return mPresenter;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creditlist);
        // Binding must happen before initView, because initView reads the bound fields.
        ButterKnife.bind(this);
        initView();
        mPresenter.getCreditList(pagNo,type);

    }

    private void initView() {
        mHeadTitle.setText(R.string.creadit_list);
        mTvListall.setSelected(true);
        mRvCreditlist.setLinearLayout();
        mAdapter = new CreditListAdapter(this);
        mRvCreditlist.setAdapter(mAdapter);
        mRvCreditlist.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override public void onRefresh() {
                pagNo=1;
                // Pushing the emptied list to the adapter clears the old rows before the new
                // response arrives.
                allList.clear();
                mAdapter.setData(allList);
                mEmptyView.setVisibility(View.GONE);
                mPresenter.getCreditList(pagNo,type);
            }

            @Override public void onLoadMore() {
                // A last page shorter than 10 means there is nothing more, so the loading state
                // just ends. pagNo only advances when another page is requested.
                if (newList.size()>=10){
                    pagNo++;
                    mPresenter.getCreditList(pagNo,type);
                }else {
                    mRvCreditlist.setPullLoadMoreCompleted();
                }
            }
        });
        mAdapter.setOnClickListener(new CreditListAdapter.OnClickListener() {
            @Override public void onClick(int pos) {
                CreditListBean.CreditListData data = allList.get(pos);
                // Status "1" opens an appeal for a result. Status "3" passes the contact mobile,
                // or "" when system data is null, to the dialer. Any other status opens the appeal
                // detail.
                if ("1".equals(data.getStatus())){
                    Intent intent =new Intent(CreditListActivity.this,AppealCreditActivity.class);
                    intent.putExtra("id",data.getId());
                    startActivityForResult(intent,TOAPPEALCREDIT);
                }else if ("3".equals(data.getStatus())){
                    SystemParamsBean systemData = MyUtils.getSystemData();
                    String mobile="";
                    if (systemData!=null){
                       mobile = systemData.getContactMobile();
                    }
                    PhoneUtils.callPhone(CreditListActivity.this,mobile);
                }else {
                    Intent intent =new Intent(CreditListActivity.this,AppealDetailActivity.class);
                    intent.putExtra("id",data.getId());
                    startActivity(intent);
                }

            }
        });

    }

    private static final int TOAPPEALCREDIT =0x49;
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == TOAPPEALCREDIT){
            if (resultCode == RESULT_OK){
               // Drops the last page's items and requests the same pagNo again, so fresh copies
               // replace them. For example, with 10 and then 4 items loaded, the 4 are removed and
               // page 2 is re-fetched and appended.
               allList.removeAll(newList);
               mPresenter.getCreditList(pagNo, type);
            }
        }
    }

    @OnClick({R.id.head_left, R.id.tv_listall, R.id.tv_listadd, R.id.tv_listminus})
    public void onViewClicked(View view) {
        // Each tab selects itself, deselects the other two and reloads from page 1 with its type.
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.tv_listall:
                mTvListall.setSelected(true);
                mTvListadd.setSelected(false);
                mTvListminus.setSelected(false);
                getlist(2);
                break;
            case R.id.tv_listadd:
                mTvListall.setSelected(false);
                mTvListadd.setSelected(true);
                mTvListminus.setSelected(false);
                getlist(0);
                break;
            case R.id.tv_listminus:
                mTvListall.setSelected(false);
                mTvListadd.setSelected(false);
                mTvListminus.setSelected(true);
                getlist(1);
                break;
        }
    }

    /**
     * Same reset as refresh, but it also hides the footer and switches type before requesting page
     * 1.
     */
    private void getlist(int i) {
        type = i;
        pagNo=1;
        allList.clear();
        mAdapter.setData(allList);
        mAdapter.setFootVisible(false);
        mEmptyView.setVisibility(View.GONE);
        mPresenter.getCreditList(pagNo, type);
    }

    /**
     * A page shorter than 10 shows the footer, and the data is appended. The empty view is only
     * ever shown here; getlist and refresh are what hide it.
     */
    public void initData(List<CreditListBean.CreditListData> data) {
        // newList takes the caller's list by reference. A reply of 10 followed by one of 3 leaves
        // the footer visible and allList holding 13 items.
        newList = data;
        if (newList.size()<10){
            mAdapter.setFootVisible(true);
        }else {
            mAdapter.setFootVisible(false);
        }
        // Pages are appended, never merged, so requesting the same page again without removing its
        // items would show them twice.
        allList.addAll(data);
        if (allList.size()>0){
            mAdapter.setData(allList);
        }else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 下拉刷新和加载更多 完成
     */
    public void setCompelet() {
        // Called to stop the refresh or load-more spinner.
        mRvCreditlist.setPullLoadMoreCompleted();

    }
}
