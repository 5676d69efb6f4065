/*
 * Shows a static service-progress screen with a back button and a service line. Tapping the line
 * opens the phone dialer with a fixed number already filled in.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.bike.hero.R;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;

public class OtherServiceprogressActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView tvOther;
    private TextView tvPro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_sp);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        initView();
    }

    private void initView() {
        tvOther = (TextView) findViewById(R.id.tv_other);
        ivBack = (ImageView) findViewById(R.id.iv_back);

        // The field is looked up again, so tvOther ends up pointing to the service_pre view, which
        // is what the click listener is attached to.
        tvOther = (TextView) findViewById(R.id.service_pre);
        ivBack.setOnClickListener(this);
        tvOther.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.service_pre:
                // ACTION_DIAL only fills in the number in the dialer and does not place the call,
                // so it needs no call permission.
                Intent phoneIntent =
                        new Intent("android.intent.action.DIAL",
                                Uri.parse("tel:0555-01000000"));
                // FLAG_ACTIVITY_NEW_TASK starts the dialer in its own task, separate from this
                // screen's task.
                phoneIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(phoneIntent);
                break;
        }
    }
}
