/*
 * Shows the user's ride ranking. On every resume it asks ComparePresenter for the rank list, and
 * the presenter answers through initRankData. That method fills the header with the user's own
 * avatar, name, ride time, rank and praise count, and hands the other riders to a
 * PanelListAdapter. A scroll listener shares scrollFlag and lastVisibleItemPosition between its
 * two callbacks: it shows the back-to-top icon while the user drags down the list and hides it
 * when they drag back or the list settles at its first item. Clicks close the screen, scroll to
 * the top or open HeartListActivity.
 */
package com.welravel.bikehero.main.compare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.main.compare.ComparePresenter;
import com.welravel.bikehero.main.compare.CompareView;
import com.welravel.bikehero.main.mycredit.adapter.PanelListAdapter;
import com.welravel.bikehero.main.mycredit.bean.RankBean;
import com.welravel.bikehero.utils.ScreenUtil;
import com.welravel.bikehero.utils.SensorsUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.NumberFormatter;

public class CompareActivity extends MvpActivity<ComparePresenter, CompareView> implements CompareView {

    @BindView(R.id.head_left)
    ImageView headLeft;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.ride_time)
    TextView rideTime;
    @BindView(R.id.headimg_id)
    CircleImageView headimgId;
    @BindView(R.id.name_id)
    TextView nameId;
    @BindView(R.id.heart_count)
    TextView heartCount;
    @BindView(R.id.ranking_id)
    TextView rankingId;
    @BindView(R.id.listview_id)
    ListView listviewId;
    @BindView(R.id.backtotop_icon_id)
    ImageView backtotopIconId;
    @BindView(R.id.heart_layout)
    LinearLayout heartLayout;

    /**
     * True only while a finger drags the list; fling and idle states clear it, so onScroll ignores
     * scrolling that is not a drag.
     */
    private boolean scrollFlag = false;//标记是否滑动
    /**
     * First visible item recorded at the last drag step where it changed; onScroll compares
     * against it to tell the drag direction.
     */
    private int lastVisibleItemPosition = 0;// 标记上次滑动位置
    private PanelListAdapter mAdapter;
    /**
     * Assigned only in CreatePresenter, so onResume relies on that having run first.
     */
    private ComparePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compare);
        ButterKnife.bind(this);
        //头标题
        headTitle.setText(R.string.comparetitle_text);
        initView();
        //上报数据
        SensorsUtils.appViewScreen("比一比", "biyibi");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from HeartListActivity reloads the ranking.
        presenter.getRankList();
    }

    private void initView() {
        //初始化列表和适配器
        mAdapter = new PanelListAdapter(this);
        listviewId.setAdapter(mAdapter);
        //给ListView设置滚动的时候顶部按钮的显隐状态监听
        listviewId.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                switch (scrollState) {
                    case SCROLL_STATE_TOUCH_SCROLL:
                        scrollFlag = true;
                        break;
                    case SCROLL_STATE_FLING:
                        scrollFlag = false;
                        break;
                    case SCROLL_STATE_IDLE:
                        scrollFlag = false;
                        //持续显示该按钮
                        if (listviewId.getLastVisiblePosition() == (listviewId.getCount() - 1)) {
                            backtotopIconId.setVisibility(View.VISIBLE);
                        }
                        //持续不显示该按钮
                        if (listviewId.getFirstVisiblePosition() == 0) {
                            backtotopIconId.setVisibility(View.GONE);
                        }
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Direction is judged only during a drag, and only once ScreenUtil's bottom
                // measure of the list reaches its screen height.
                if (scrollFlag && ScreenUtil.getScreenViewBottomHeight(listviewId) >= ScreenUtil.getScreenHeight(CompareActivity.this)) {
                    //可见的第一个item position 比上次的大，那么往上滑.向上滑动到这个按钮出现较为合理
                    if (firstVisibleItem > lastVisibleItemPosition) {
                        backtotopIconId.setVisibility(View.VISIBLE);
                    } else if (firstVisibleItem < lastVisibleItemPosition) {
                        backtotopIconId.setVisibility(View.GONE);
                    } else {
                        // An unchanged position returns early, so the stored value is not
                        // rewritten.
                        return;
                    }

                    lastVisibleItemPosition = firstVisibleItem;
                }

            }
        });
    }

    @Override
    protected ComparePresenter CreatePresenter() {
        return presenter = new ComparePresenter(this);
    }

    @OnClick({R.id.head_left,R.id.backtotop_icon_id, R.id.heart_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.backtotop_icon_id://顶部按钮
                // The icon is not hidden here; once the scroll settles at the first item, the idle
                // branch hides it.
                setListViewPos();
                break;
            case R.id.heart_layout:
                startActivity(new Intent(CompareActivity.this, HeartListActivity.class));
                break;
        }
    }

    private void setListViewPos() {
        listviewId.smoothScrollToPosition(0);
    }

    /**
     * 获取排名成功时回调方法
     *
     * @param beans
     */
    @Override
    public void initRankData(RankBean beans) {
        // A null response leaves the header and list as they were.
        if (beans != null) {
            List<RankBean.ItemBean.RideListBean> beanlist = beans.getItem().getRideList();
            RankBean.ItemBean.SysUserRideBean sysUserRide = beans.getItem().getSysUserRide();
            // Glide shows the portrait drawable until the avatar image has loaded.
            Glide.with(this).load(sysUserRide.getHeadImgPath()).placeholder(R.drawable.portrait).into(headimgId);
            nameId.setText(sysUserRide.getNickname());
            rideTime.setText(NumberFormatter.format(sysUserRide.getRideSumTime()));
            rankingId.setText(NumberFormatter.format(sysUserRide.getRank()));
            heartCount.setText(NumberFormatter.format(sysUserRide.getPraiseNum()));
            // The riders' list goes to the adapter after the header fields are filled.
            mAdapter.setData(beanlist);
        }
    }

}
