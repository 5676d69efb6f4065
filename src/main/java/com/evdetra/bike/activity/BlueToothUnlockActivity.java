/*
 * Hosts the Bluetooth unlock layout. onCreate only inflates it, after BaseActivity has hidden the
 * title bar and registered the screen with AppActivityManager.
 */
package com.evdetra.bike.activity;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evdetra.bike.hero.R;
import com.evdetra.ble.BLEService;

/**
 * Bluetooth unlock screen. It inflates its layout.
 */
public class BlueToothUnlockActivity extends BaseActivity {
    /**
     * The log tag is built from the class's canonical name, so it includes the package.
     */
    private static final String TAG = BlueToothUnlockActivity.class.getCanonicalName();

    private TextView tv_device_result;
    private Button btnScan;
    private Button btnConnect;
    private Button btn_lock;
    private Button btn_bettery;
    private Button btn_gps;
    private Button btn_unlock;
    private Button btn_unlock_second;
    private Button btn_victory;

    private TextView tvDeviceName;
    private BluetoothDevice device;
    private EditText edittext_input;
    private ProgressDialog progressDialog;
    BLEService mainService;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This is called after super.onCreate, so the title-bar request made there comes before
        // the content is set.
        setContentView(R.layout.activity_bluetoothunlock);

    }





}
