/*
 * Shows a static about screen. onCreate inflates the layout, passes the title background color to
 * AppUtil.setColor, then fills the app name from string resources and the version from
 * AppTools.getAppVersion. The back icon is the only view given a click handler, and it closes the
 * screen through AppActivityManager.
 */
package com.evdetra.bike.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.bike.hero.R;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppTools;
import com.evdetra.utils.AppUtil;

/**
 * 功能描述：关于我们页面
 */

public class AboutUsActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvAppName;
    private TextView tvAppVersion;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        // This runs after setContentView so that the findViewById calls in initView can find the
        // layout's views.
        initView();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_about_us_back);
        tvAppName = (TextView) findViewById(R.id.tv_app_name);
        tvAppVersion = (TextView) findViewById(R.id.tv_app_version);

        ivBack.setOnClickListener(this);

        tvAppName.setText(getResources().getString(R.string.app_name));
        tvAppVersion.setText(AppTools.getAppVersion(getApplicationContext()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_about_us_back: {
                AppActivityManager.getAppActivityManager().finishActivity(AboutUsActivity.this);
            }
            break;

        }
    }
}
