/*
 * Screen that lists the user's trips page by page in a pull-to-refresh, load-more recycler view.
 * onCreate binds the views, builds the adapter, wires the listeners and then requests page 1
 * through MyStrokePresenter. The presenter calls setDataList back on the main thread. Refresh
 * clears dataList and restarts at page 1. Load-more asks for pageNo + 1, and setDataList decides
 * whether to advance pageNo and append. dataList is the single list handed to the adapter, and its
 * emptiness drives both page counting and the empty view.
 */
package com.welravel.bikehero.main.mystroke;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.bean.OnGoing_TripBO;
import com.welravel.bikehero.main.mystroke.adapter.ItemStrokeAdapter;
import com.welravel.bikehero.main.mystroke.bean.ItemStrokeBean;
import com.welravel.bikehero.utils.SensorsUtils;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.ToastUtils;

public class MyStrokeActivity extends MvpActivity<MyStrokePresenter, IMyStrokeView> implements IMyStrokeView {
    @BindView(R.id.head_left)
    ImageView mHeadLeft;
    @BindView(R.id.head_right)
    ImageView mHeadRight;

    @BindView(R.id.head_title)
    TextView mHeadTitle;
    @BindView(R.id.head_right_text)
    TextView mHeadRightText;
    @BindView(R.id.title_id)
    TextView mTitleId;
    @BindView(R.id.recycler_view)
    PullLoadMoreRecyclerView mRecyclerView;
    @BindView(R.id.empty_txt)
    TextView mEmptyTxt;


    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    /**
     * Assigned inside CreatePresenter, which must run before onCreate's call to getMyAllStroke.
     */
    private MyStrokePresenter presenter;
    private ItemStrokeAdapter mAdapter;
    /**
     * The last page actually appended; it only advances inside setDataList.
     */
    private int pageNo = 1;
    /**
     * Accumulates every loaded page. The same list instance is passed to the adapter on each
     * update.
     */
    private List<OnGoing_TripBO> dataList = new ArrayList<>();

    @Override
    protected MyStrokePresenter CreatePresenter() {
        return this.presenter = new MyStrokePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_stroke);
        ButterKnife.bind(this);
        // Records a page-view event for analytics before the list loads.
        SensorsUtils.appViewScreen("我的行程", "myitinerary_page");
        initView();
        initListener();
        // Initial load of page 1. initView must have run first so the adapter exists for
        // setDataList.
        presenter.getMyAllStroke(pageNo, mRecyclerView);
    }

    private void initListener() {
        mRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request matters: setDataList then sees an empty list and
                // keeps pageNo at 1 instead of incrementing it.
                dataList.clear();
                mAdapter.setData(dataList);
                pageNo = 1;
                presenter.getMyAllStroke(pageNo, mRecyclerView);
            }

            @Override
            public void onLoadMore() {
                // The page number advances only when the next page arrives, so a failed request
                // is asked for again instead of skipped. setDataList compares it with the server's
                // page count.
                presenter.getMyAllStroke(pageNo + 1, mRecyclerView);
            }
        });

        mAdapter.setOnItemClick(new ItemStrokeAdapter.OnItemClick() {
            @Override
            public void onItem(Long id) {
                // Opens the detail screen for the tapped trip's id.
                ActivityController.startStrokeDetail(MyStrokeActivity.this, id, -1.1);
            }
        });
    }

    private void initView() {
        mHeadTitle.setVisibility(View.GONE);
        // Sets up the vertical linear layout before the adapter is attached.
        mRecyclerView.setLinearLayout();
        mAdapter = new ItemStrokeAdapter(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Called by the presenter only for successful responses. If a page is beyond the server's
     * totalPages, nothing is appended and a "no more data" toast is shown instead.
     */
    public void setDataList(ItemStrokeBean bean) {
        // rows already shown mean this answers the page after pageNo; a refresh empties dataList first
        if (!dataList.isEmpty()) {
            pageNo++;
        }
        // For example, with an empty account the first load has pageNo 1 and totalPages 0. Since 1
        // <= 0 is false, the toast appears and nothing is added.
        if (pageNo <= bean.getTotalPages().intValue()) {
            dataList.addAll(bean.getContent());
            mAdapter.setData(dataList);
        } else {
            ToastUtils.show(this, "没有更多数据");
        }

        // The empty view is shown whenever no rows are held, including after a refresh that
        // returned nothing.
        if (dataList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The header back arrow closes the screen.
     */
    @OnClick(R.id.head_left)
    public void onViewClicked() {
        finish();
    }
}
