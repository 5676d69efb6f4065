/*
 * Shows the phone number saved in the default SharedPreferences under the key save_user_num. Its
 * back icon closes the screen through AppActivityManager.
 */
package com.evdetra.bike.activity;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.evdetra.bike.hero.R;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;

/**
 * 功能描述：账户与安全页面
 */
public class AccountSecurityActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvPhoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, because initView looks up its views by id.
        setContentView(R.layout.activity_account_security);

        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        initView();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_account_security_back);
        tvPhoneNumber = (TextView) findViewById(R.id.tv_phone_number);

        ivBack.setOnClickListener(this);

        String phoneNum = PreferenceManager.getDefaultSharedPreferences(this).getString
                ("save_user_num", null);
        // A missing key returns the null default and is treated as not signed in: a short toast is
        // shown, and the number view keeps whatever text the layout gives it. An empty saved
        // string is not null, so it is shown as a blank number.
        if ( phoneNum == null ){
            Toast.makeText(this, getString(R.string.servers_not_login), Toast.LENGTH_SHORT).show();
        } else {
            tvPhoneNumber.setText(phoneNum);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_account_security_back: {
                AppActivityManager.getAppActivityManager().finishActivity(AccountSecurityActivity.this);
            }
            break;
        }
    }

}
