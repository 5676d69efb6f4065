/*
 * Shows a list of entries that can be praised and lets the user praise every entry not yet praised
 * in one tap. onCreate sets up a RecyclerView with HeartListAdapter and asks HeartPresenter for
 * data. The presenter answers through setData, which stores the items in dataList and switches
 * between the list and an empty view. The praise-all button reads dataList to collect ids for
 * clickHeart.
 */
package com.welravel.bikehero.main.compare.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.compare.HeartPresenter;
import com.welravel.bikehero.main.compare.HeartView;
import com.welravel.bikehero.main.compare.adapter.HeartListAdapter;
import com.welravel.bikehero.main.compare.bean.HeartListBean;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.ToastUtils;

public class HeartListActivity extends MvpActivity<HeartPresenter, HeartView> implements HeartView{

    @BindView(R.id.head_left)
    ImageView headLeft;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.recyclerview_id)
    RecyclerView recyclerviewId;
    @BindView(R.id.heartall_button)
    TextView heartallButton;
    @BindView(R.id.empty_view_id)
    RelativeLayout mEmptyViewId;
    private HeartPresenter mPresenter;
    private HeartListAdapter mAdapter;
    /**
     * Null until setData first runs; afterwards it holds the list last given by the presenter.
     */
    List<HeartListBean.ItemsBean> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_list);
        ButterKnife.bind(this);
        initView();
        // Requested after initView, so the adapter already exists when setData arrives; mPresenter
        // comes from CreatePresenter.
        mPresenter.getHeartListData();
    }

    private void initView() {
        headTitle.setText(R.string.hearttitle_text);
        recyclerviewId.setLayoutManager(new LinearLayoutManager(this));
        mAdapter=new HeartListAdapter(this);
        recyclerviewId.setAdapter(mAdapter);
    }

    @Override
    protected HeartPresenter CreatePresenter() {
        return mPresenter=new HeartPresenter(this);
    }
    @OnClick({R.id.head_left, R.id.heartall_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.heartall_button:
                // Example: items praised, unpraised, unpraised give the ids of the second and
                // third items.
                List<Long> mlongs=new ArrayList<>();
                for (int i = 0; i <dataList.size() ; i++) {
                    if (!dataList.get(i).isPraise()){
                        mlongs.add(dataList.get(i).getId());
                    }
                }
                if (mlongs.size()>0){
                    mPresenter.clickHeart(mlongs);
                }else {
                    // When every item is already praised, no request is sent and only a toast
                    // appears.
                    ToastUtils.show(HeartListActivity.this, getString(R.string.hearttoast_text));
                }
                break;
        }
    }

    @Override
    public void setData(HeartListBean bean) {
        dataList=bean.getItems();
        // With an empty list the adapter is not given the list; the empty view shows and the
        // button is hidden.
        if (dataList.size()>0) {
            mEmptyViewId.setVisibility(View.GONE);
            heartallButton.setVisibility(View.VISIBLE);
            mAdapter.setData(dataList);
        }else {
            mEmptyViewId.setVisibility(View.VISIBLE);
            heartallButton.setVisibility(View.GONE);
        }
    }


}
