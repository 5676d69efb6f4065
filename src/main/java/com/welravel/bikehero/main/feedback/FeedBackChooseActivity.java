/*
 * Shows a menu of support options: the close button only finishes the screen, three options log a
 * click event and open the feedback screen with their own type code, and the fourth logs a click
 * and opens customer service. Every option finishes this screen after starting its target, so the
 * menu does not stay in the back stack. A screen-view event is recorded once per creation, after
 * the views are wired.
 */
package com.welravel.bikehero.main.feedback;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FeedBackChooseActivity extends Activity implements View.OnClickListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_choose);
        initView();
        SensorsUtils.appViewScreen("客服", "service_page");

    }

    /**
     * Registers this activity as the listener for all five views, and each id registered here has
     * a matching case in onClick.
     */
    private void initView() {
        ImageView iv_close = (ImageView) findViewById(R.id.iv_feedback_close);
        TextView iv_feedback = (TextView) findViewById(R.id.iv_feedback);
        TextView iv_report = (TextView) findViewById(R.id.iv_report);
        TextView iv_experience = (TextView) findViewById(R.id.iv_experience);
        TextView iv_service = (TextView) findViewById(R.id.iv_service);

        iv_close.setOnClickListener(this);
        iv_feedback.setOnClickListener(this);
        iv_report.setOnClickListener(this);
        iv_experience.setOnClickListener(this);
        iv_service.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_feedback_close:
                finish();
                break;
            case R.id.iv_feedback:
                SensorsUtils.buttonClick("67", "service_upload_problem");
                // The type codes "4", "5" and "6" pick which feedback form opens; the empty string
                // and -1L are passed unchanged by all three branches.
                ActivityController.startFeedBack(this, "4", "", -1L);
                finish();
                break;
            case R.id.iv_report:
                SensorsUtils.buttonClick("68", "reporting_violations");
                ActivityController.startFeedBack(this, "5", "", -1L);
                finish();
                break;
            case R.id.iv_experience:
                SensorsUtils.buttonClick("69", "experience_evaluation");
                ActivityController.startFeedBack(this, "6", "", -1L);
                finish();
                break;
            case R.id.iv_service:
                SensorsUtils.buttonClick("117", "call_center");
                ActivityController.startCustomerService(this);
                finish();
                break;
        }
        // Runs after the switch on every tap, including close, so the analytics SDK records the
        // click even while the activity is finishing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
