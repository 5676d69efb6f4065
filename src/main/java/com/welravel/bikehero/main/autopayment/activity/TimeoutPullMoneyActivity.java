/*
 * Shows the details of one OffScaleListBean record passed in the punishdata extra, along with a
 * support phone number, an ad image and an optional pay button. onCreate binds the views, reads
 * the record and passes its id to the presenter's resultreaded. initData then chooses the texts
 * and visibility from dispatchStatus and offscaleStatus. Leaving by back, by the header arrow or
 * by the pay button sets RESULT_OK.
 */
package com.welravel.bikehero.main.autopayment.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.autopayment.controller.ITimeoutPullMoneyView;
import com.welravel.bikehero.main.autopayment.controller.TimeoutPullMoneyPresenter;
import com.welravel.bikehero.main.bean.SystemParamsBean;
import com.welravel.bikehero.main.bean.TripandReserveBean;
import com.welravel.bikehero.utils.MyUtils;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.ObjectUtils;
import vc.thinker.tools.utils.PhoneUtils;

public class TimeoutPullMoneyActivity extends MvpActivity<TimeoutPullMoneyPresenter, ITimeoutPullMoneyView> {
    /**
     * The record from the punishdata extra; it is set in onCreate before initData reads it.
     */
    private TripandReserveBean.ItemBean.OffScaleListBean data;
    @BindView(R.id.head_left)
    ImageView mHeadLeft;
    @BindView(R.id.tv_timeout_tip)
    TextView mTvTimeoutTip;
    @BindView(R.id.tv_timeout_money)
    TextView mTvTimeoutMoney;
    @BindView(R.id.tv_timeout_branch)
    TextView mTvTimeoutBranch;
    @BindView(R.id.tv_400)
    TextView mTv400;
    @BindView(R.id.rl_payment_btn)
    RelativeLayout mRlPaymentBtn;
    @BindView(R.id.iv_ad)
    ImageView mIvAd;
    private TimeoutPullMoneyPresenter mPresenter;
    private String mMobile = "";

    @Override
    protected TimeoutPullMoneyPresenter CreatePresenter() {
        mPresenter = new TimeoutPullMoneyPresenter(this);
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timeoutpullmoney);
        ButterKnife.bind(this);
        // The record id is passed to resultreaded before the views are filled.
        data = (TripandReserveBean.ItemBean.OffScaleListBean) getIntent().getSerializableExtra("punishdata");
        mPresenter.resultreaded(data.getId());
        initData();
    }

    private void initData() {
        // Status 5 shows the sysCode message and the not-pay text, then returns at once. The pay
        // button, phone number and ad image below are left as the layout defines them, and mMobile
        // stays empty.
        if (data.getDispatchStatus() == 5) {
            mTvTimeoutBranch.setVisibility(View.GONE);
            mTvTimeoutTip.setText(String.format(getResources().getString(R.string.ride_byother), data.getSysCode()));
            mTvTimeoutMoney.setText(R.string.ride_not_pay);
            return;
        }
        // The pay button shows when dispatchStatus is 2 or offscaleStatus is 2; e.g. dispatch 1
        // with offscale 2 still shows it.
        if (data.getDispatchStatus() == 2 || data.getOffscaleStatus() == 2) {
            mRlPaymentBtn.setVisibility(View.VISIBLE);
        } else {
            mRlPaymentBtn.setVisibility(View.GONE);
        }
        SystemParamsBean objectResponse = MyUtils.getSystemData();
        if (objectResponse != null) {
            mMobile = objectResponse.getContactMobile();
        }
        mTv400.setText(mMobile);
        // Statuses 1 and 2 fill the tip, money and branch texts. A fines amount of 0 or less hides
        // the money line, although its text is still set.
        if (data.getDispatchStatus() == 1 || data.getDispatchStatus() == 2) {
            mTvTimeoutBranch.setVisibility(View.VISIBLE);
            if (data.getDispatchFinesAmount() <= 0) {
                mTvTimeoutMoney.setVisibility(View.GONE);
            } else {
                mTvTimeoutMoney.setVisibility(View.VISIBLE);
            }
            mTvTimeoutTip.setText(String.format(getResources().getString(R.string.ride_30min_out), ObjectUtils.toText(data.getTaktTime())));
            mTvTimeoutMoney.setText(String.format(getResources().getString(R.string.ride_30min_money), ObjectUtils.toText(data.getDispatchFinesAmount())));
            mTvTimeoutBranch.setText(String.format(getResources().getString(R.string.ride_30min_branch), ObjectUtils.toText(data.getSecondPointFinesNum())));
        }
        // Falls back to ad_invite_friend when the image fails to load.
        Glide.with(this).load(data.getImageUrl()).error(R.drawable.ad_invite_friend).into(mIvAd);
    }

    @OnClick({R.id.head_left, R.id.tv_400, R.id.iv_ad, R.id.rl_payment_btn})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                // The header arrow and the pay button both report RESULT_OK before closing.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_400:
                PhoneUtils.callPhone(this, mMobile);
                break;
            case R.id.iv_ad:
                ActivityController.startMyInvate(this, "api/promotion/returnInvite", getString(R.string.my_invate_title), "invite");
                break;
            case R.id.rl_payment_btn:
                // Recharge is opened without a result, and this screen closes right after.
                ActivityController.startRecharge(this);
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        setResult(RESULT_OK);
        super.onDestroy();
    }
}
