/*
 * Shows the payment summary for one finished trip and lets the rider recharge, call support or
 * open the invite page. onCreate binds the views, picks one of two colour schemes by flipping the
 * shared MyApplication.TRIP_CHANGE flag, then init wires the clicks and asks the presenter for the
 * trip named by the USERTRIPID extra. getRidingData later fills the views from the returned
 * RidingDataBean. The support number comes from MyUtils.getSystemData, and a recharge started here
 * closes this screen when it reports RESULT_OK.
 */
package com.welravel.bikehero.main.autopayment.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.autopayment.controller.AutoPaymentPresenter;
import com.welravel.bikehero.main.autopayment.controller.AutoPaymentView;
import com.welravel.bikehero.main.bean.RidingDataBean;
import com.welravel.bikehero.main.bean.SystemParamsBean;
import com.welravel.bikehero.main.feedback.ForceFinshActivity;
import com.welravel.bikehero.utils.MyUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.mvp.AppManager;
import vc.thinker.mvp.util.StatusBarUtil;
import vc.thinker.tools.b.ObjectUtils;
import vc.thinker.tools.utils.PhoneUtils;

/**
 * Acts as its own click listener and as the AutoPaymentView passed to the presenter in
 * CreatePresenter.
 */
public class AutoPaymentActivity extends MvpActivity<AutoPaymentPresenter, AutoPaymentView> implements View.OnClickListener, AutoPaymentView {
    public static final String TAG = "AutoPaymentActivity";
    @BindView(R.id.head_left)
    ImageView headLeft;
    @BindView(R.id.head_title)
    TextView headTitle;
    @BindView(R.id.head_right_text)
    TextView headRightText;
    @BindView(R.id.head_right)
    ImageView headRight;
    @BindView(R.id.tv_payment_sum)
    TextView tvPaymentSum;
    @BindView(R.id.tv_payment_btn)
    RelativeLayout tvPaymentBtn;
    @BindView(R.id.tv_discounts)
    TextView tvDiscounts;
    @BindView(R.id.tv_stroke_money)
    TextView tvStrokeMoney;
    @BindView(R.id.tv_stroke_time)
    TextView tvStrokeTime;
    @BindView(R.id.tv_rewards)
    TextView tvRewards;
    @BindView(R.id.layout_rewards_riding)
    LinearLayout layoutRewardsRiding;
    @BindView(R.id.iv_ad)
    ImageView ivAd;
    @BindView(R.id.topbar_id)
    RelativeLayout mTopbarId;
    @BindView(R.id.toplayout_id)
    LinearLayout mToplayoutId;
    @BindView(R.id.punishMoney)
    TextView mPunishMoney;
    @BindView(R.id.autojianbian)
    View mAutojianbian;
    @BindView(R.id.punishLayout)
    LinearLayout mPunishLayout;
    /**
     * Request code for the recharge screen; onActivityResult matches on it, so both uses must stay
     * equal.
     */
    public static final int CODE_RESULT = 101;
    /**
     * Kept as well as returned so init can call getRidingData on it; it must be set before
     * onCreate reaches init.
     */
    private AutoPaymentPresenter presenter;
    /**
     * Set from the USERTRIPID extra, which defaults to 0 when the extra is absent.
     */
    private Long myTripId;
    /**
     * Support number; it stays empty when system params are missing, and callPhone then receives
     * that empty string.
     */
    private String mMobile = "";

    @Override
    protected AutoPaymentPresenter CreatePresenter() {
        presenter = new AutoPaymentPresenter(this);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView and ButterKnife.bind must run before viewChange and init, because both
        // touch bound views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_payment);
        ButterKnife.bind(this);
        // TRIP_CHANGE is flipped on every creation, so successive visits alternate: true clears
        // the flag and gives the dark scheme (0), false sets it and gives the main colour (1).
        if (MyApplication.TRIP_CHANGE) {
            MyApplication.TRIP_CHANGE = false;
            viewChange(0);
        } else {
            MyApplication.TRIP_CHANGE = true;
            viewChange(1);
        }
        init();
        SystemParamsBean objectResponse = MyUtils.getSystemData();
        if (objectResponse != null) {
            mMobile = objectResponse.getContactMobile();
        }
    }

    /**
     * 1 主题色 0 深色
     */
    private void viewChange(int where) {
        // The status bar, top bar, top layout and discount label all get the same background, and
        // the discount text takes the other colour of the pair.
        switch (where) {
            case 0:
                StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_333333));
                mTopbarId.setBackgroundColor(ContextCompat.getColor(this, R.color.color_333333));
                mToplayoutId.setBackgroundColor(ContextCompat.getColor(this, R.color.color_333333));
                tvDiscounts.setBackgroundColor(ContextCompat.getColor(this, R.color.color_333333));
                tvDiscounts.setTextColor(ContextCompat.getColor(this, R.color.color_main));

                break;
            case 1:
                StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color_main));
                mTopbarId.setBackgroundColor(ContextCompat.getColor(this, R.color.color_main));
                mToplayoutId.setBackgroundColor(ContextCompat.getColor(this, R.color.color_main));
                tvDiscounts.setBackgroundColor(ContextCompat.getColor(this, R.color.color_main));
                tvDiscounts.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                break;
        }
    }

    private void init() {
        // The header shows only the support-call text on the right; the title and right icon are
        // hidden.
        headRightText.setVisibility(View.VISIBLE);
        headTitle.setVisibility(View.GONE);
        headRight.setVisibility(View.GONE);

        headLeft.setOnClickListener(this);
        headRightText.setOnClickListener(this);
        tvPaymentBtn.setOnClickListener(this);
        ivAd.setOnClickListener(this);
        headRightText.setText(getString(R.string.call_servise));

        Intent intent = getIntent();
        if (intent != null) {
            // getLongExtra returns 0 when USERTRIPID is missing, so the check below skips the
            // request.
            myTripId = intent.getLongExtra("USERTRIPID", 0);
        }
        //请求骑行数据
        if (myTripId > 0) {
            presenter.getRidingData(myTripId);
        }
    }


    /**
     * Renders a RidingDataBean. The title lines, amount, ride time and credit points all come from
     * getItem(), and the payment button appears only when isRecharge is true.
     */
    public void getRidingData(RidingDataBean ridingDataBean) {
        if (ridingDataBean.getItem().isRecharge()) {
            tvPaymentBtn.setVisibility(View.VISIBLE);
        } else {
            tvPaymentBtn.setVisibility(View.GONE);
        }
        tvPaymentSum.setText(ridingDataBean.getItem().getMaxtitle());
        tvDiscounts.setText(ridingDataBean.getItem().getMinitle());
        tvStrokeMoney.setText(ObjectUtils.toText(ridingDataBean.getItem().getTotalAmount()));
        tvStrokeTime.setText(ObjectUtils.toText(ridingDataBean.getItem().getRideTime()));
        tvRewards.setText(String.format(getResources().getString(R.string.text_4), ObjectUtils.toText(ridingDataBean.getItem().getCreditPoint())));
        // A fine above zero shows the punish row with its amount, e.g. 3 shows "3". Zero or less
        // makes the row INVISIBLE, which, unlike GONE, keeps its space in the layout.
        if (ridingDataBean.getItem().getFinesAmount() > 0) {
            mPunishLayout.setVisibility(View.VISIBLE);
            mPunishMoney.setText(ObjectUtils.toText(ridingDataBean.getItem().getFinesAmount()));
        } else {
            mPunishLayout.setVisibility(View.INVISIBLE);
        }
        // Glide loads the item's image URL into ivAd, which opens the invite page when clicked.
        Glide.with(this).load(ridingDataBean.getItem().getImageUrl()).into(ivAd);
    }

    /**
     * Instrumented for Sensors Data. trackViewOnClick runs after the switch, so every click is
     * reported, whether or not its id is handled.
     */
    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.head_right_text:        //拨打客服电话
                PhoneUtils.callPhone(this, mMobile);
                break;
            case R.id.tv_payment_btn:
                // Started for result with CODE_RESULT so that onActivityResult can close this
                // screen after the recharge.
                ActivityController.startRechargeForResult(this, CODE_RESULT, TAG);
                break;
            case R.id.iv_ad:
                ActivityController.startMyInvate(this, "api/promotion/returnInvite", getString(R.string.my_invate_title), "invite");
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or results other than RESULT_OK, leave the screen open.
        if (resultCode == RESULT_OK && requestCode == CODE_RESULT) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also asks AppManager to finish ForceFinshActivity when this screen is destroyed.
        AppManager.finishActivity(ForceFinshActivity.class);
    }
}
