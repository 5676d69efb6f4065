/*
 * Screen that lists messages page by page in a pull-to-refresh list and opens a detail screen for
 * the tapped message. onCreate asks the presenter for page 1, and the presenter later calls
 * setData with each page, which appends to dataList. Pull-down resets to page 1 and pull-up asks
 * for the next page. pageIndex and dataList are the shared paging state between the refresh
 * listener, setData and the click listener. hasClick records whether any item was tapped, and it
 * is sent to SensorsUtils when the screen opens and again when it is destroyed.
 */
package com.welravel.bikehero.main.messagecenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.messagecenter.adapter.MessageListAdapter;
import com.welravel.bikehero.main.messagecenter.bean.MessageListBean;
import com.welravel.bikehero.main.mycredit.activity.AppealDetailActivity;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import java.util.ArrayList;
import java.util.List;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.ToastUtils;

public class MessageCenterActivity extends MvpActivity<MessageCenterPresenter, IMessageView> implements IMessageView {


    @BindView(R.id.head_left)
    ImageView mHeadLeft;
    @BindView(R.id.recyclerview_id)
    PullLoadMoreRecyclerView mRecyclerviewId;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    private MessageListAdapter mAdapter;
    /**
     * Holds every page loaded so far; the adapter and the click listener both index into it.
     */
    private List<MessageListBean.ContentBean> dataList = new ArrayList<>();
    /**
     * One-based page number; setData compares it with the total page count to decide whether to
     * append.
     */
    private int pageIndex = 1;
    private String mToken;
    /**
     * Set to true by any item tap; reported in onDestroy.
     */
    private boolean hasClick = false;

    private MessageCenterPresenter myPresenter;

    @Override
    protected MessageCenterPresenter CreatePresenter() {
        // 创建 Presenter
        myPresenter = new MessageCenterPresenter(this);
        return myPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        ButterKnife.bind(this);

        initView();
        // Needs myPresenter to be set already, so CreatePresenter must have run before this line.
        myPresenter.getMessageList(mRecyclerviewId, pageIndex);

        // Read after the first request starts; it is used only when building detail URLs on a tap.
        mToken = SpUtils.get(this, "RADISHSAAS_IS_BIND");

        SensorsUtils.message(hasClick, true);

    }

    private void initView() {
        mRecyclerviewId.setLinearLayout();
        mAdapter = new MessageListAdapter(this, clickListener);
        mRecyclerviewId.setAdapter(mAdapter);

        mRecyclerviewId.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Clears the list and empties the adapter before asking again, so the reloaded
                // page 1 is not appended after the old rows.
                pageIndex = 1;
                dataList.clear();
                mAdapter.setData(dataList);
                myPresenter.getMessageList(mRecyclerviewId, pageIndex);
            }

            @Override
            public void onLoadMore() {
                // The page number is raised before the request, so setData checks the new value
                // against the total pages.
                pageIndex++;
                myPresenter.getMessageList(mRecyclerviewId, pageIndex);
            }
        });
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View view) {
            hasClick = true;
            // The adapter must store each row's position in dataList as an Integer tag, or this
            // cast fails.
            int value = (int) view.getTag();
            // Type 5 opens the weekly web view, types 1 and 2 open the detail web view, and type 7
            // opens the appeal screen using bizId rather than id; any other type opens nothing,
            // but it still sets hasClick and is tracked.
            if (dataList.get(value).getType() == 5) {
                SensorsUtils.buttonClick("108", "weekly_open_number");
                ActivityController.startWebViewForWeek(MessageCenterActivity.this, getString(R.string.message_week), "api/new/message/returnNewSysView?id=" +
                        dataList.get(value).getId() + "&token=" + mToken, true, dataList.get(value).getId(), true);
            } else if (dataList.get(value).getType() == 1 || dataList.get(value).getType() == 2) {
                ActivityController.startWebView(MessageCenterActivity.this, getString(R.string.message_detail), "api/new/message/returnNewSysView?id=" +
                        dataList.get(value).getId() + "&token=" + mToken, true, true);
            } else if (dataList.get(value).getType() == 7) {//申诉的类型
                Intent intent = new Intent(MessageCenterActivity.this, AppealDetailActivity.class);
                intent.putExtra("id", dataList.get(value).getBizId());
                startActivity(intent);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        }
    };

    public void setData(MessageListBean data) {
        // Appends only when the page has items and is within range. For example, with totalPages 3
        // and pageIndex 4, a toast appears and dataList is unchanged.
        if (data.getContent().size() > 0 && pageIndex <= data.getTotalPages()) {
            dataList.addAll(data.getContent());
            mAdapter.setData(dataList);
        } else {
            ToastUtils.show(this, getString(R.string.nomore_text));
        }

        // The empty view depends on the whole list, not on this page, so an empty later page keeps
        // earlier rows visible.
        if (dataList.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }

    }

    @OnClick(R.id.head_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SensorsUtils.message(hasClick, false);
    }
}
