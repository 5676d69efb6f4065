/*
 * Replacement for PullLoadMoreRecyclerView (com.wuxiaolong.pullloadmorerecyclerview, not served):
 * written from its callers on the support library's SwipeRefreshLayout and RecyclerView, built
 * in code. Pulling down calls onRefresh; scrolling to the last row calls onLoadMore while
 * load-more is allowed. Either stays busy until the caller calls setPullLoadMoreCompleted.
 */
package com.wuxiaolong.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class PullLoadMoreRecyclerView extends LinearLayout {

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }

    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private PullLoadMoreListener mPullLoadMoreListener;
    /** Whether scrolling to the end may ask for more (setIsLoadMore). */
    private boolean loadMoreEnabled = true;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    public PullLoadMoreRecyclerView(Context context) {
        super(context);
        initView(context);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        setOrientation(VERTICAL);
        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mSwipeRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx <= 0 && dy <= 0) {
                    return;
                }
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (!(layoutManager instanceof LinearLayoutManager)) {
                    return;
                }
                int lastItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                if (lastItem == layoutManager.getItemCount() - 1) {
                    loadMore();
                }
            }
        });
    }

    /** A vertical list. */
    public void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        mRecyclerView.addItemDecoration(decor);
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    /** Allows or stops asking for more rows when the list is scrolled to its end. */
    public void setIsLoadMore(boolean isLoadMore) {
        loadMoreEnabled = isLoadMore;
    }

    /** Ends a refresh or a load-more: hides the spinner and lets the next gesture through. */
    public void setPullLoadMoreCompleted() {
        isRefresh = false;
        isLoadMore = false;
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /** What a pull-down does: shows the spinner and calls onRefresh unless a load is running. */
    public void refresh() {
        if (isLoadMore || mPullLoadMoreListener == null) {
            mSwipeRefreshLayout.setRefreshing(false);
            return;
        }
        isRefresh = true;
        mSwipeRefreshLayout.setRefreshing(true);
        mPullLoadMoreListener.onRefresh();
    }

    /** What scrolling to the last row does: calls onLoadMore once until the load completes. */
    public void loadMore() {
        if (!loadMoreEnabled || isRefresh || isLoadMore || mPullLoadMoreListener == null) {
            return;
        }
        isLoadMore = true;
        mPullLoadMoreListener.onLoadMore();
    }
}
