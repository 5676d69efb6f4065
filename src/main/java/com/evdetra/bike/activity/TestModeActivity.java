/*
 * Provides a developer screen of checkboxes, each mirroring one GlobalVars flag. Every click
 * writes the new state both to the GlobalVars field and to SPUtils, so it applies to the running
 * process and is stored under a preference key. The environment box maps to the strings "test" or
 * "deve" rather than a boolean. A crash button forces a NullPointerException.
 */
package com.evdetra.bike.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.evdetra.bike.hero.R;
import com.evdetra.ble.GlobalVars;
import com.evdetra.utils.L;
import com.evdetra.utils.SPUtils;

public class TestModeActivity extends BaseActivity implements OnClickListener {

    /**
     * Each box is initialised from its GlobalVars field and written back in onClick.
     */
    private CheckBox testmode_isdebug;
    private CheckBox testmode_syslog;
    private CheckBox testmode_bluetooth_stablemode;
    private CheckBox testmode_bluetooth;
    private CheckBox testmode_isOverseas;
    private CheckBox testmode_environment;
    private Button testmode_crash;
    private ImageView testmode_back;

    private static final String TAG = TestModeActivity.class.getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testmode);
        initView();
    }

    /**
     * States are set from GlobalVars before listeners are attached. setChecked does not invoke an
     * OnClickListener anyway, so initialising causes no writes.
     */
    private void initView() {

        testmode_isdebug = (CheckBox) findViewById(R.id.testmode_isdebug);
        testmode_isdebug.setChecked(GlobalVars.isDebugMode);
        testmode_isdebug.setOnClickListener(this);
        testmode_syslog = (CheckBox) findViewById(R.id.testmode_syslog);
        testmode_syslog.setChecked(GlobalVars.SYSLOG_SAVE_TO_FILE);
        testmode_syslog.setOnClickListener(this);
        testmode_crash = (Button) findViewById(R.id.testmode_crash);
        testmode_crash.setOnClickListener(this);
        testmode_back = (ImageView) findViewById(R.id.testmode_back);
        testmode_back.setOnClickListener(this);
        testmode_bluetooth = (CheckBox) findViewById(R.id.testmode_bluetooth);
        testmode_bluetooth.setChecked(GlobalVars.isUsingBLE);
        testmode_bluetooth.setOnClickListener(this);
        testmode_isOverseas = (CheckBox) findViewById(R.id.testmode_isOverseas);
        testmode_isOverseas.setChecked(GlobalVars.isOverseas);
        testmode_isOverseas.setOnClickListener(this);
        testmode_bluetooth_stablemode = (CheckBox) findViewById(R.id.testmode_bluetooth_stablemode);
        testmode_bluetooth_stablemode.setChecked(GlobalVars.isBLEStableMode);
        testmode_bluetooth_stablemode.setOnClickListener(this);
        testmode_environment = (CheckBox) findViewById(R.id.testmode_environment);
        // Checked only when Environment is exactly "test"; any other stored value shows as
        // unchecked.
        testmode_environment.setChecked(GlobalVars.Environment.equals("test"));
        testmode_environment.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * A CheckBox toggles itself before its click listener runs, so isChecked here already returns
     * the state the user just chose.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.testmode_back:
                finish();
                break;
            case R.id.testmode_isdebug:
                boolean isDebugTmp = testmode_isdebug.isChecked();
                L.d(TAG, "debugmode is " + (isDebugTmp ? "opened" : "closed"));
                testmode_isdebug.setChecked(isDebugTmp);
                GlobalVars.isDebugMode = isDebugTmp;
                // Debug mode is stored under "isDebug"; the other boxes use "isWriteSysLog",
                // "isUsingBLE", "isStableMode", "environment" and "isOverseas".
                SPUtils.put(getApplicationContext(), "isDebug", isDebugTmp);
                break;
            case R.id.testmode_syslog:
                boolean isSysTmp = testmode_syslog.isChecked();
                L.d(TAG, "sys_save_switch is " + (isSysTmp ? "opened" : "closed"));
                testmode_syslog.setChecked(isSysTmp);
                SPUtils.put(getApplicationContext(), "isWriteSysLog", isSysTmp);
                GlobalVars.SYSLOG_SAVE_TO_FILE = isSysTmp;
                break;
            case R.id.testmode_bluetooth:
                boolean isUsingBluetooth = testmode_bluetooth.isChecked();
                L.d(TAG, "testmode_bluetooth is " + (isUsingBluetooth ? "opened" : "closed"));
                SPUtils.put(getApplicationContext(), "isUsingBLE", isUsingBluetooth);
                GlobalVars.isUsingBLE = isUsingBluetooth;
                break;
            case R.id.testmode_bluetooth_stablemode:
                boolean isBLEStableMode = testmode_bluetooth_stablemode.isChecked();
                L.d(TAG, "isBLEStableMode is " + (isBLEStableMode ? "stablemode" : "fastmode"));
                SPUtils.put(getApplicationContext(), "isStableMode", isBLEStableMode);
                GlobalVars.isBLEStableMode = isBLEStableMode;
                break;
            case R.id.testmode_environment:
                boolean isEnvironmentTest = testmode_environment.isChecked();
                L.d(TAG, "isEnvironmentTest is " + (isEnvironmentTest ? "testenvironment" : "deveenvironment"));
                // The box state becomes "test" when checked and "deve" when unchecked, and the
                // string is both stored and assigned.
                String s = "";
                if (isEnvironmentTest)
                    s = "test";
                else
                    s = "deve";
                SPUtils.put(getApplicationContext(), "environment", s);
                GlobalVars.Environment = s;
                break;
            case R.id.testmode_isOverseas:
                boolean isOverseas = testmode_isOverseas.isChecked();
                L.d(TAG, "isOverseas is " + (isOverseas ? "true" : "false"));
                SPUtils.put(getApplicationContext(), "isOverseas", isOverseas);
                GlobalVars.isOverseas = isOverseas;
                break;
            case R.id.testmode_crash:
                // deliberately throws a NullPointerException to test crash handling
                String temp=null;
                // This log line is written before the dereference below, so it precedes the crash
                // in the log.
                L.v(TAG, "go to crash...");
                if(temp.equals("test"))
                    L.v(TAG, "test");
                break;
            default:
                break;
        }
    }
}
