/*
 * Displays privilege groups in an ExpandableListView looked up directly rather than through
 * ButterKnife. Each onResume asks the presenter for privilege data. initData builds a fresh
 * PrivilegeAdapter from the given SingleVipBO, expands every group and installs a group-click
 * handler that consumes taps, so groups stay open.
 */
package com.welravel.bikehero.main.mycredit.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.mycredit.adapter.PrivilegeAdapter;
import com.welravel.bikehero.main.mycredit.bean.SingleVipBO;
import com.welravel.bikehero.main.mycredit.presenters.PrivilegePresent;
import com.welravel.bikehero.main.mycredit.views.IPrivilegeView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import vc.thinker.mvp.MvpFragment;

public class PrivilegeFragment extends MvpFragment<PrivilegePresent, IPrivilegeView> implements IPrivilegeView {

    private ExpandableListView mElvPrivilege;

    private PrivilegePresent mPrivilegePresent;

    @Override
    protected PrivilegePresent CreatePresenter() {
        // Kept in a field so onResume can call the presenter it creates.
        return mPrivilegePresent = new PrivilegePresent(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_privilege, container, false);
        // Found by id here, so the field is set only once onCreateView has run.
        mElvPrivilege = (ExpandableListView) rootView.findViewById(R.id.elv_privilege);//特权列表
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so initData may be called repeatedly.
        mPrivilegePresent.getPrivilegeMessage();
    }

    public void showLoading() {

    }

    public void hideLoading() {

    }

    public void initData(SingleVipBO singleVipBO) {
        // Each call builds a new adapter that replaces the previous one, rather than updating it.
        PrivilegeAdapter adapter = new PrivilegeAdapter(getActivity(),singleVipBO);
        mElvPrivilege.setAdapter(adapter);
        //打开列表时，所有分组处于展开状态
        for (int i = 0; i < singleVipBO.getItems().size(); i++) {
            // Uses the item count as the group count. For example, three items expand groups 0, 1
            // and 2.
            mElvPrivilege.expandGroup(i);
        }
        mElvPrivilege.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Reports the tap to Sensors Data analytics. Returning true afterwards consumes
                // the click, so the list never toggles the group and all groups remain expanded.
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                //返回false时，ExpandableListView会自己控制group的展开或收缩，点击后是收缩
                //返回true时，必须自己控制group的展开或收缩的状态，不然不会变化
                return true;
            }
        });
    }
}
