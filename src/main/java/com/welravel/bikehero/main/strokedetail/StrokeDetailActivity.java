/*
 * Shows one finished trip. onCreate wires the header, looks up the text views, reads the trip id
 * and an optional amount from the intent, and asks the presenter to load the trip. initData then
 * fills the views from the trip it receives. mMoney links the two steps: onCreate sets it and
 * initData consults it to pick the amount shown.
 */
package com.welravel.bikehero.main.strokedetail;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.bean.OnGoing_TripBO;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.ObjectUtils;
import vc.thinker.tools.utils.Formats;

/**
 * Detail of one trip. Extras: "id" (the trip) and "money" (an amount to show instead of the
 * trip's paid amount; the trip list passes -1.1, meaning none).
 */
public class StrokeDetailActivity extends MvpActivity<StrokeDetailPresenter, IStrokeDetailView> implements IStrokeDetailView {

    private StrokeDetailPresenter mPresenter;
    private TextView mTvCode;
    private TextView mTvTime;
    private TextView mTvRideTime;
    private TextView mTvMoney;
    private TextView mTvCoupon;
    private double mMoney;

    @Override
    protected StrokeDetailPresenter CreatePresenter() {
        // The presenter is stored in mPresenter as well as returned, because onCreate calls
        // mPresenter.profileUsing directly; mPresenter stays null until CreatePresenter has run.
        return mPresenter = new StrokeDetailPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stroke_detail);
        ((TextView) findViewById(R.id.head_title)).setText(R.string.title_stroke_detail);
        findViewById(R.id.head_left).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mTvCode = (TextView) findViewById(R.id.tv_stroke_code);
        mTvTime = (TextView) findViewById(R.id.tv_stroke_time);
        mTvRideTime = (TextView) findViewById(R.id.tv_stroke_ridetime);
        mTvMoney = (TextView) findViewById(R.id.tv_stroke_money);
        mTvCoupon = (TextView) findViewById(R.id.tv_stroke_coupon);

        // -1 is the fallback when the extra is missing, and it is passed on to the presenter
        // unchecked.
        long id = getIntent().getLongExtra("id", -1);
        // Any negative value means no override. With the default -1.1, initData falls back to the
        // trip's paid amount, while 0 counts as an override and shows 0.
        mMoney = getIntent().getDoubleExtra("money", -1.1);
        mPresenter.profileUsing(id);
    }

    public void initData(OnGoing_TripBO item) {
        mTvCode.setText(String.format(getString(R.string.text_sign_NO), ObjectUtils.toText(item.getSysCode())));
        // Without a create time, the time view keeps whatever text the layout gave it.
        if (item.getCreateTime() != null) {
            mTvTime.setText(Formats.formatTime(item.getCreateTime().getTime()));
        }
        mTvRideTime.setText(String.format(getString(R.string.my_stroke_time), ObjectUtils.toText(item.getRideTime())));
        // Example: a money extra of 5.0 shows 5.0, while an extra of -1.1 with a paid amount of
        // 3.5 shows 3.5.
        double money = mMoney >= 0 ? mMoney : item.getPayAmout();
        mTvMoney.setText(String.format(getString(R.string.text_yuan_formart), ObjectUtils.toText(Double.valueOf(money))));
        // The coupon line shows only for a positive coupon amount. Zero or a negative amount hides
        // it with GONE, so it also gives up its space.
        if (item.getCouponAmount() > 0) {
            mTvCoupon.setVisibility(View.VISIBLE);
            mTvCoupon.setText(String.format(getString(R.string.my_stroke_coupon), ObjectUtils.toText(Double.valueOf(item.getCouponAmount()))));
        } else {
            mTvCoupon.setVisibility(View.GONE);
        }
    }
}
