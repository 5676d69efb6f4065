/*
 * Shows the member's bought cards in a list, with an empty view when there are none. The presenter
 * is created through CreatePresenter and kept in mPresenter. onCreate builds the header and back
 * button, then asks the presenter for all cards. The answer comes back through setListData, which
 * replaces the adapter and toggles the empty view.
 */
package com.welravel.bikehero.main.member;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.member.adapter.MemberListAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.mvp.MvpView;

/**
 * "My cards": every card the member bought, time cards and count cards alike.
 */
public class MemberListActivity extends MvpActivity<MemberListPresenter, MvpView> implements MvpView {

    private MemberListPresenter mPresenter;
    private ListView mListView;
    private View mEmptyView;

    @Override
    protected MemberListPresenter CreatePresenter() {
        // Besides returning the presenter, stores it in mPresenter, which onCreate uses after
        // super.onCreate; this works only if CreatePresenter has run by then.
        return mPresenter = new MemberListPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById, or the lookups below return null.
        setContentView(R.layout.activity_member_list);
        ((TextView) findViewById(R.id.head_title)).setText(R.string.title_member_list);
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                // Runs after finish, so each back tap is still recorded.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Both views are looked up before the request starts, so setListData finds them already
        // set.
        mListView = (ListView) findViewById(R.id.listview_id);
        mEmptyView = findViewById(R.id.empty_view);
        // no card type: all of them
        mPresenter.getAllList(null);
    }

    /**
     * getItems must not be null: it is dereferenced twice. Each call installs a new adapter, so a
     * later reply replaces the shown list.
     */
    public void setListData(MyCardListBean bean) {
        mListView.setAdapter(new MemberListAdapter(this, bean.getItems()));
        // An empty list shows the empty view. With two cards, for example, the empty view is GONE.
        mEmptyView.setVisibility(bean.getItems().isEmpty() ? View.VISIBLE : View.GONE);
    }
}
