/*
 * Lists the guide pages. onCreate sets up the header and the list's tap handler, then asks the
 * presenter for the pages. loadData receives them and builds a new adapter over them. A tap looks
 * up that row's SetData through the adapter and opens the page in a web view titled with the page
 * title.
 */
package com.welravel.bikehero.main.userguide;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.set.bean.SetData;
import com.welravel.bikehero.main.userguide.adapter.UserGuideAdapter;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import vc.thinker.mvp.MvpActivity;

/**
 * The user guide: a list of pages (the adapter lays out ten of them with two separators); a tap
 * opens the page in the web view.
 */
public class UserGuideActivity extends MvpActivity<UserGuidePresenter, IUserGuideView> implements IUserGuideView {

    private UserGuidePresenter mPresenter;
    private ListView mListView;
    private UserGuideAdapter mAdapter;

    @Override
    protected UserGuidePresenter CreatePresenter() {
        return mPresenter = new UserGuidePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        ((TextView) findViewById(R.id.head_title)).setText(R.string.title_user_guide);
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mListView = (ListView) findViewById(R.id.listview_id);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Relies on loadData having already set mAdapter. position is the adapter's row
                // index, separator rows included.
                SetData data = mAdapter.getItem(position);
                // separator rows have no page
                if (data != null) {
                    // The path is relative and carries the page id: for example, id 7 gives
                    // api/guide_detail_app?id=7.
                    ActivityController.startWebView(UserGuideActivity.this, data.getTitle(),
                            "api/guide_detail_app?id=" + data.getId(), true, true);
                }
            }
        });
        mPresenter.getGuideList(null);
    }

    public void loadData(List<SetData> items) {
        // Each load replaces the adapter instead of updating it, so a second call shows only the
        // new list.
        mAdapter = new UserGuideAdapter(this, items);
        mListView.setAdapter(mAdapter);
    }
}
