/*
 * Shows two paged wallet lists in one pull-to-refresh RecyclerView: balance changes (left tab,
 * pageFlag 0, YueListAdapter) and recharge records (right tab, pageFlag 1, DetailListAdapter).
 * Switching tabs swaps the adapter and reloads page 1. Refresh and load-more ask the presenter for
 * a page, and the presenter calls setBalanceList or setRechargeList with the result. Those two
 * methods advance pageNo and append rows, so pageNo follows the pages that have been shown.
 */
package com.welravel.bikehero.main.newwallet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.newwallet.adapter.DetailListAdapter;
import com.welravel.bikehero.main.newwallet.adapter.YueListAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.mvp.MvpView;
import vc.thinker.tools.b.ToastUtils;

public class DetailRechartActivity extends MvpActivity<DetailRechartPresenter, MvpView> implements MvpView {
    private ImageView headLeft;
    private TextView mLineLeft, mLineRight;
    private RadioGroup groupRadio;
    private PullLoadMoreRecyclerView recycleListView;
    private LinearLayout emptyView;
    private DetailRechartPresenter myPresenter;
    private YueListAdapter leftAdapter;
    private DetailListAdapter rightAdapter;
    /**
     * One-based; it names the page whose rows were last added, and it moves forward only inside
     * setBalanceList and setRechargeList, never in onLoadMore.
     */
    private int pageNo = 1;
    /**
     * 0 for the balance tab, 1 for the recharge tab; results meant for the other tab are dropped
     * by the checks at the top of the two set methods.
     */
    private int pageFlag = 0;
    private List<BalanceBean.ContentBean> leftDataList = new ArrayList<>();
    private List<DetailBean.ContentBean> rightDataList = new ArrayList<>();

    @Override
    protected DetailRechartPresenter CreatePresenter() {
        // The presenter is also kept here because onCreate and the listeners call it directly.
        myPresenter = new DetailRechartPresenter(this);
        return myPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rechart_detail);
        initView();
        initListener();
        // The left tab is the starting view and leftAdapter is already set, so page 1 of the
        // balance list is loaded first.
        myPresenter.getBalanceList(pageNo, recycleListView);
    }

    /**
     * 初始化View
     */
    private void initView() {
        mLineLeft = (TextView) findViewById(R.id.line_left);
        mLineRight = (TextView) findViewById(R.id.line_right);
        groupRadio = (RadioGroup) findViewById(R.id.group_radio);
        recycleListView = (PullLoadMoreRecyclerView) findViewById(R.id.listview);
        headLeft = (ImageView) findViewById(R.id.head_left);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        leftAdapter = new YueListAdapter(DetailRechartActivity.this);
        rightAdapter = new DetailListAdapter(DetailRechartActivity.this);
        recycleListView.setLinearLayout();
        recycleListView.setAdapter(leftAdapter);
    }

    /**
     * 初始化listener
     */
    public void initListener() {
        headLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        //RadioGroup点击切换事件
        groupRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    //余额变动
                    case R.id.left:
                        viewChange(0);
                        break;
                    //充值
                    case R.id.right:
                        viewChange(1);
                        break;
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId);
            }
        });
        recycleListView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The list is cleared before the request so that the set method sees an empty list
                // and keeps pageNo at 1 instead of advancing it.
                pageNo = 1;
                if (pageFlag == 0) {
                    leftDataList.clear();
                    leftAdapter.setDataList(leftDataList);
                    myPresenter.getBalanceList(pageNo, recycleListView);
                } else {
                    rightDataList.clear();
                    rightAdapter.setDataList(rightDataList);
                    myPresenter.getRechageList(pageNo, recycleListView);
                }
            }

            @Override
            public void onLoadMore() {
                if (pageFlag == 0) {
                    // The page advances only when the next page arrives, so a failed request is
                    // asked for again instead of skipped. Past the last page, setBalanceList adds
                    // nothing and shows the no-more message.
                    myPresenter.getBalanceList(pageNo + 1, recycleListView);
                } else {
                    // Same as the balance branch: pageNo stays put until setRechargeList accepts
                    // the next page.
                    myPresenter.getRechageList(pageNo + 1, recycleListView);
                }

            }
        });
    }

    /**
     * 转换左右视图内容
     *
     * @param flag 0-左  1-右
     */
    private void viewChange(int flag) {
        // pageFlag changes before the request so that its result passes the set method's check,
        // and a late result for the tab just left is then discarded. Clearing the list makes the
        // incoming page 1 count as the first page.
        switch (flag) {
            case 0:
                mLineLeft.setVisibility(View.VISIBLE);
                mLineRight.setVisibility(View.INVISIBLE);
                pageFlag = 0;
                pageNo = 1;
                leftDataList.clear();
                recycleListView.setAdapter(leftAdapter);
                myPresenter.getBalanceList(pageNo, recycleListView);
                break;
            case 1:
                mLineRight.setVisibility(View.VISIBLE);
                mLineLeft.setVisibility(View.INVISIBLE);
                pageFlag = 1;
                pageNo = 1;
                rightDataList.clear();
                recycleListView.setAdapter(rightAdapter);
                myPresenter.getRechageList(pageNo, recycleListView);
                break;
        }
    }

    /**
     * 设置余额变动数据
     */
    public void setBalanceList(BalanceBean bean) {
        // Ignores a result when the user has since switched to the recharge tab.
        if (pageFlag != 0) {
            return;
        }
        // rows already shown mean this answers the page after pageNo; a refresh empties the list first
        if (!leftDataList.isEmpty()) {
            pageNo++;
        }
        // Example: 20 rows are shown, pageNo is 2, and load-more asks for page 3. The list is not
        // empty, so pageNo becomes 3. With 3 total pages the rows are added; with 2 total pages
        // the no-more toast shows instead. If page 1 reports 0 total pages, nothing is added and
        // the empty view appears.
        if (pageNo <= bean.getTotalPages()) {
            leftDataList.addAll(bean.getContent());
            leftAdapter.setDataList(leftDataList);
        } else {
            ToastUtils.show(this, getString(R.string.nomore_text));
        }
        // The empty view reflects the whole accumulated list, not just this response.
        if (leftDataList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置充值纪录数据
     */
    public void setRechargeList(DetailBean bean) {
        // Ignores a result when the user has since switched back to the balance tab.
        if (pageFlag != 1) {
            return;
        }
        if (!rightDataList.isEmpty()) {
            pageNo++;
        }
        // Follows the same page rule as setBalanceList: pageNo is compared with totalPages after
        // the possible advance.
        if (pageNo <= bean.getTotalPages()) {
            rightDataList.addAll(bean.getContent());
            rightAdapter.setDataList(rightDataList);
        } else {
            ToastUtils.show(this, getString(R.string.nomore_text));
        }
        if (rightDataList.size() > 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }
}
