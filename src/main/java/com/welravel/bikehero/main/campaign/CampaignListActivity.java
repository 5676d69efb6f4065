/*
 * Shows a paged, pull-to-refresh list of campaigns and opens a web page for the tapped one.
 * onCreate builds the views and requests page 0, and the presenter answers through initData with
 * each page's rows and through setCompelet to stop the pull indicator. Refresh clears the rows and
 * reloads page 0, while load-more asks for the next page only after a full one. The adapter holds
 * this same dataList object, so its indexes match the indexes that item clicks use.
 */
package com.welravel.bikehero.main.campaign;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.mvp.MvpView;
import vc.thinker.tools.b.ToastUtils;

public class CampaignListActivity extends MvpActivity<CampaignListPresenter, MvpView> {

    /**
     * mPresenter is assigned only here, so the request in onCreate depends on this having run
     * first.
     */
    @Override
    protected CampaignListPresenter CreatePresenter() {
        mPresenter = new CampaignListPresenter(this);
        return mPresenter;
    }

    private PullLoadMoreRecyclerView mMoreRv;
    private LinearLayout emptyView;
    private CampaignListAdapter mAdapter;
    /**
     * Index of the last page merged into dataList; initData moves it forward, and sending a
     * request does not.
     */
    private int pageNo = 0;
    private List<CampaignListBean.CampaignListData> dataList = new ArrayList<>();
    private List<CampaignListBean.CampaignListData> newList = new ArrayList<>();
    private CampaignListPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_campaignlist);
        initView();
        mPresenter.getCamlist(pageNo);
    }

    private void initView() {
        mMoreRv = (PullLoadMoreRecyclerView) findViewById(R.id.morerv_campaignlist);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mMoreRv.setLinearLayout();
        mAdapter = new CampaignListAdapter(this);
        mMoreRv.setAdapter(mAdapter);
        mMoreRv.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // With dataList emptied first, initData keeps pageNo at 0 for the reply, and
                // pushing the empty list clears the screen while the reply is pending.
                pageNo = 0;
                dataList.clear();
                mAdapter.setData(dataList);
                mPresenter.getCamlist(pageNo);
            }

            @Override
            public void onLoadMore() {
                // a full page means more may follow
                if (newList.size() >= 10) {
                    // pageNo advances only when the next page arrives, so a failed request is
                    // asked for again instead of skipped.
                    mPresenter.getCamlist(pageNo + 1);
                } else {
                    mMoreRv.setPullLoadMoreCompleted();
                    ToastUtils.show(CampaignListActivity.this, CampaignListActivity.this.getString(R.string.nomore));
                }
            }
        });
        mAdapter.setOnItemClickListener(new CampaignListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                CampaignListBean.CampaignListData bean = dataList.get(pos);
                ActivityController.startWebView(CampaignListActivity.this, bean.getActivityName(),
                        "api/activity/returnActivityInfo?activityId=" + bean.getId(), true, true);
            }
        });
    }

    /**
     * Example: page 0 brings 10 rows and pageNo stays 0; load-more then asks for page 1, whose 4
     * rows bump pageNo to 1 for 14 rows in all, and since newList is now 4 long the next pull only
     * shows the no-more toast.
     */
    public void initData(List<CampaignListBean.CampaignListData> content) {
        newList = content;
        // rows already shown mean this is the page after pageNo; a refresh empties dataList first
        if (!dataList.isEmpty()) {
            pageNo++;
        }
        dataList.addAll(newList);
        if (dataList.size() > 0) {
            emptyView.setVisibility(View.GONE);
            mAdapter.setData(dataList);
        } else {
            // An empty result leaves only the header row, and the adapter keeps the list it was
            // last given.
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    public void setCompelet() {
        mMoreRv.setPullLoadMoreCompleted();
    }
}
