/*
 * Shows the user's accompany cards in a pull-to-refresh list that AccompanyListPresenter fetches
 * on each onStart and on each pull-down. The presenter hands results to initData, which replaces
 * the adapter's data and toggles the empty view. Tapping a row's action view asks the presenter to
 * untie that card, and the presenter then fetches the list again. The footer row and the empty
 * view both open the bind-card screen.
 */
package com.welravel.bikehero.main.bindcard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.mvp.MvpView;

public class AccompanyListActivity extends MvpActivity<AccompanyListPresenter, MvpView> {


    @BindView(R.id.head_left)
    ImageView mHeadLeft;
    @BindView(R.id.pmrv_accompany)
    PullLoadMoreRecyclerView mPmrvAccompany;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    private AccompanyListPresenter mPresenter;
    /**
     * Replaced by every non-null list from initData and shared by reference with the adapter, so
     * adapter positions index straight into it.
     */
    private List<AccompanyListBean.AccompanyListData> mListData = new ArrayList<>();
    private AccompanyListAdapter mAdapter;

    @Override
    protected AccompanyListPresenter CreatePresenter() {
        mPresenter = new AccompanyListPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accompanylist);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart means returning from the bind-card screen reloads the list.
        mPresenter.getAccompanyList();
    }

    private void initView() {
        mPmrvAccompany.setLinearLayout();
        // Load-more is off, so only pull-to-refresh triggers a fetch and onLoadMore stays empty.
        mPmrvAccompany.setIsLoadMore(false);
        mAdapter = new AccompanyListAdapter();
        mPmrvAccompany.setAdapter(mAdapter);
        mPmrvAccompany.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPresenter.getAccompanyList();
            }

            @Override
            public void onLoadMore() {
            }
        });
        mAdapter.setOnItemClickListener(new AccompanyListAdapter.OnItemClickListener() {
            @Override
            public void onFootClick() {
                ActivityController.startBindCard(AccompanyListActivity.this);
            }

            @Override
            public void onItemClick(int position) {
                // Positions match mListData because the footer comes after the data, e.g. with 3
                // cards positions 0 to 2 are cards and 3 is the footer.
                mPresenter.untyingCard(mListData.get(position).getId());
            }
        });
    }

    @OnClick({R.id.head_left, R.id.empty_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.empty_view:
                ActivityController.startBindCard(this);
                break;
            default:
                break;
        }
    }

    public void initData(List<AccompanyListBean.AccompanyListData> data) {
        // Stops the refresh spinner on every reply, including the null the presenter passes on
        // failure.
        mPmrvAccompany.setPullLoadMoreCompleted();
        // Null keeps the current list and the current empty-view state.
        if (data != null) {
            mListData = data;
            mAdapter.setData(mListData);
            if (mListData.size() > 0) {
                mEmptyView.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }
}
