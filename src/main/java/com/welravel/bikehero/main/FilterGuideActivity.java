/*
 * Shows the guide layout; its start button stores false under the guide preference key, opens the
 * map home and closes the guide.
 */
package com.welravel.bikehero.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;

import vc.thinker.tools.b.SpUtils;

/**
 * The guide shown on the first launch; once read it is not shown again.
 */
public class FilterGuideActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_guide);
        findViewById(R.id.guide_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpUtils.put(FilterGuideActivity.this, "is_show_guide_activity", false);
                ActivityController.startMain(FilterGuideActivity.this);
                // Finishing removes the guide from the back stack, so Back from the map home does
                // not return to it.
                finish();
            }
        });
    }
}
