/*
 * Base for the app's screens. onCreate hides the title bar and registers the activity with
 * AppActivityManager, and onDestroy passes the activity to that manager's finishActivity.
 */
package com.evdetra.bike.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.evdetra.utils.AppActivityManager;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any setContentView, and subclasses call setContentView only after
        // super.onCreate returns.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        AppActivityManager.getAppActivityManager().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        AppActivityManager.getAppActivityManager().finishActivity(this);
    }
}
