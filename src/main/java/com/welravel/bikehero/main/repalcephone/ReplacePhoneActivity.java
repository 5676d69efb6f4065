/*
 * Shows the user's current number, split into groups for reading, with a back button, an entry to
 * the change-number screen and a service-call link. The number comes from the "phonenumber" intent
 * extra. The service number is read once from the stored system parameters in onCreate.
 */
package com.welravel.bikehero.main.repalcephone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.bikehero.R;
import com.welravel.bikehero.main.bean.SystemParamsBean;
import com.welravel.bikehero.utils.MyUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import vc.thinker.mvp.AppManager;
import vc.thinker.mvp.util.StatusBarUtil;
import vc.thinker.tools.utils.PhoneUtils;

/**
 * 当前手机号
 */
public class ReplacePhoneActivity extends Activity {


    /**
     * Stays empty when no system parameters are stored, and is then passed as is to
     * PhoneUtils.callPhone.
     */
    private String mMobile = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replacephone);
        ButterKnife.bind(this);
        AppManager.addActivity(this);
        StatusBarUtil.setColor(this, StatusBarUtil.getThemeColor(this));
        SystemParamsBean systemParamsBean = MyUtils.getSystemData();
        if (systemParamsBean != null) {
            mMobile = systemParamsBean.getContactMobile();
        }

        // The extra must be present and at least seven characters long, or the constructor or the
        // second insert throws. Offset 8 counts the first inserted space, so "12345678901" becomes
        // "123 4567 8901".
        StringBuilder currentTmp = new StringBuilder(getIntent().getStringExtra("phonenumber"));
        currentTmp.insert(3, " ").insert(8, " ");
        TextView mTvReplace = (TextView) findViewById(R.id.replace);
        TextView mTvCurrentnum = (TextView) findViewById(R.id.tv_currentnum);
        TextView mTitle = (TextView) findViewById(R.id.head_title);
        ImageView mRightBtn = (ImageView) findViewById(R.id.head_right);
        ImageView mLeftBtn = (ImageView) findViewById(R.id.head_left);
        mTitle.setVisibility(View.GONE);
        mRightBtn.setVisibility(View.GONE);
        mTvCurrentnum.setText(String.format(getString(R.string.text_space_format), currentTmp.toString()));
        mLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                ReplacePhoneActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        // Opens the verification screen on top without finishing this one, so going back returns
        // here.
        mTvReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                Intent intent = new Intent(ReplacePhoneActivity.this, ReplacePhoneingActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }


    /**
     * Bound through ButterKnife.bind in onCreate, unlike the back and replace views, which get
     * their listeners directly.
     */
    @OnClick(R.id.phoneNum_id)
    public void onViewClicked() {
        // 客服热线
        PhoneUtils.callPhone(this, mMobile);
    }
}
