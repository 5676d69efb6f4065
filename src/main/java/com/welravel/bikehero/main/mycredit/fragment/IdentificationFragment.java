/*
 * Shows the user's identification items in a RecyclerView and opens the matching screen when an
 * item is tapped. onCreateView inflates the layout, binds the view with ButterKnife, then calls
 * initView and initListener in that order, because initListener dereferences the adapter that
 * initView creates. Each onResume asks the presenter for fresh data, and initData hands the items
 * to the adapter. The unbinder obtained at bind time is released in onDestroyView.
 */
package com.welravel.bikehero.main.mycredit.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.mycredit.activity.SelectVillageActivity;
import com.welravel.bikehero.main.mycredit.adapter.IdentificationAdapter;
import com.welravel.bikehero.main.mycredit.bean.IdentificationBean;
import com.welravel.bikehero.main.mycredit.presenters.IdenticationPresenter;
import com.welravel.bikehero.main.mycredit.views.IdenticationView;

import vc.thinker.mvp.MvpFragment;

public class IdentificationFragment extends MvpFragment<IdenticationPresenter, IdenticationView> implements IdenticationView {

    @BindView(R.id.recyclerview_id)
    RecyclerView mRecyclerviewId;
    Unbinder unbinder;

    private IdentificationAdapter mAdapter;
    private IdenticationPresenter mIdenticationPresenter;

    @Override
    protected IdenticationPresenter CreatePresenter() {
        // Stores and returns the same presenter, because onResume calls it through this field and
        // relies on it having been set.
        return mIdenticationPresenter = new IdenticationPresenter(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_identification, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Must run before initListener; otherwise mAdapter is still null when the click listener
        // is attached.
        initView();
        initListener();
        return view;
    }

    private void initListener() {
        mAdapter.setOnItemClickListener(new IdentificationAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String tag, boolean isAdd) {
                // Calling equals on the literal keeps a null tag from throwing. Tags other than
                // these two do nothing, and isAdd is not consulted.
                if ("addCommunity".equals(tag)) {
                    //小区
                    Intent intent = new Intent(getActivity(), SelectVillageActivity.class);
                    startActivity(intent);
                } else if ("addProfession".equals(tag)) {
                    //职业
                    ActivityController.startOccupation(getContext());
                }
            }
        });

    }

    private void initView() {
        mRecyclerviewId.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable with item_divider for each vertical gap.
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.item_divider));
        mRecyclerviewId.addItemDecoration(dividerItemDecoration);
        mAdapter = new IdentificationAdapter(getContext());
        mRecyclerviewId.setAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from SelectVillageActivity or the occupation screen
        // refreshes the list.
        mIdenticationPresenter.getIdentificationData();
    }

    public void initData(IdentificationBean identificationBean) {
        // A null bean leaves whatever the adapter already shows.
        if (identificationBean != null) {
            mAdapter.setData(identificationBean.getItems());
        }
    }


    /**
     * Empty, so no loading indicator appears while the presenter fetches.
     */
    public void showLoading() {

    }

    public void hideLoading() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls mRecyclerviewId through the binding after the view is destroyed, so the fragment
        // stops holding it.
        unbinder.unbind();
    }


}
