/*
 * Shows a paginated credit history in a pull-to-refresh list. pageNum and dataList are shared
 * state: onResume and pull-to-refresh reset them to page 1 with an empty list before requesting,
 * and load-more advances pageNum before requesting. initListData appends a returned page only
 * while pageNum is within the reported total pages; otherwise it shows a no-more toast. Each
 * change pushes the same accumulated list back to the adapter.
 */
package com.welravel.bikehero.main.mycredit.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.mycredit.adapter.IntegralHistoryAdapter;
import com.welravel.bikehero.main.mycredit.bean.IntegralHistroyBean;
import com.welravel.bikehero.main.mycredit.presenters.IntegralPresenter;
import com.welravel.bikehero.main.mycredit.views.IntegralView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.mvp.MvpFragment;
import vc.thinker.tools.b.ToastUtils;

public class IntegralFragment extends MvpFragment<IntegralPresenter, IntegralView> implements IntegralView {

    @BindView(R.id.recyclerview_id)
    PullLoadMoreRecyclerView mRecyclerviewId;
    Unbinder unbinder;

    private IntegralPresenter mIntegralPresenter;
    private IntegralHistoryAdapter mAdapter;
    /**
     * Accumulates every page loaded since the last reset. The same instance is passed to the
     * adapter each time.
     */
    private List<IntegralHistroyBean.ContentBean> dataList = new ArrayList<>();
    /**
     * 1-based, matching the first request in onResume and onRefresh.
     */
    private int pageNum = 1;

    @Override
    protected IntegralPresenter CreatePresenter() {
        return mIntegralPresenter = new IntegralPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_integral, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        dataList.clear();
        // Pushing the cleared list empties the screen before the new first page arrives.
        mAdapter.setData(dataList);
        mIntegralPresenter.getListData(mRecyclerviewId, pageNum);
    }

    public void initListData(IntegralHistroyBean histroyBean) {
        if (histroyBean != null) {
            // Example: with totalPages 3, the fourth load-more sets pageNum to 4. Because 4 is
            // greater than 3, nothing is appended and the toast shows. pageNum stays advanced, so
            // the next pull asks for 5. With totalPages 0, even the first page shows the toast.
            if (pageNum <= histroyBean.getTotalPages()) {
                dataList.addAll(histroyBean.getContent());
            } else {
                ToastUtils.show(getContext(), getString(R.string.nomore_text));
            }
            // Runs in both branches, so the adapter always receives the full accumulated list.
            mAdapter.setData(dataList);
        }
    }

    private void initView() {
        mRecyclerviewId.setLinearLayout();
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.item_divider));
        mRecyclerviewId.addItemDecoration(dividerItemDecoration);
        mAdapter = new IntegralHistoryAdapter(getContext());
        mRecyclerviewId.setAdapter(mAdapter);

        mRecyclerviewId.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                //下拉刷新数据
                pageNum = 1;
                dataList.clear();
                mAdapter.setData(dataList);
                mIntegralPresenter.getListData(mRecyclerviewId, pageNum);
            }

            @Override
            public void onLoadMore() {
                //加载更多数据
                pageNum += 1;
                // The increment comes before the request, so initListData checks the response
                // against the page just asked for.
                mIntegralPresenter.getListData(mRecyclerviewId, pageNum);
            }
        });
    }


    public void showLoading() {

    }

    public void hideLoading() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the binding so mRecyclerviewId no longer points at the destroyed view.
        unbinder.unbind();
    }
}
