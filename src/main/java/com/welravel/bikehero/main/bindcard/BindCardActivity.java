/*
 * Binds a card found over Bluetooth Low Energy and then lets the user name it. When Bluetooth is
 * on, an LE scan runs for up to 10 seconds, and the first device reported while scanning stops the
 * scan and has its address sent to BindCardPresenter.bindCard. On success the presenter calls
 * showNameDialog with the new card id. Confirming the dialog sends the typed name through
 * changeCardName, which closes the screen on success. A receiver for Bluetooth state changes swaps
 * between the scanning and enable-Bluetooth layouts, and starts the scan once the adapter reports
 * it is on.
 */
package com.welravel.bikehero.main.bindcard;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.bikehero.R;
import com.welravel.bikehero.utils.BindCardDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.ToastUtils;

public class BindCardActivity extends MvpActivity<BindCardPresenter, BindCardView> implements BindCardView {
    @BindView(R.id.head_left)
    ImageView mHeadLeft;
    @BindView(R.id.head_title)
    TextView mHeadTitle;
    @BindView(R.id.start_blue)
    TextView mStartBlue;
    @BindView(R.id.nobind_layout)
    LinearLayout mNobindLayout;
    @BindView(R.id.binded_layout)
    LinearLayout mBindedLayout;
    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Set true when a scan starts and false when the callback, the timeout or onDestroy stops it;
     * the scan callback ignores results while it is false.
     */
    private boolean isScaning = false;
    private Handler mHandler;
    private BindCardDialog mDialog;
    private EditText mNameTextView;
    private BindCardPresenter mPresenter;
    /**
     * The same callback instance must be passed to stopLeScan as to startLeScan, which is why it
     * is held in a field.
     */
    final BluetoothAdapter.LeScanCallback blueCallback = new BluetoothAdapter.LeScanCallback() {

        @Override
        public void onLeScan(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
            // Results that arrive after a stop are ignored.
            if (device == null || !isScaning) return;
            device.getName();
            String address = device.getAddress();
            // The scan stops on the first device reported, with no filter on name or record, so
            // that device's address is the one bound.
            mBluetoothAdapter.stopLeScan(blueCallback);
            isScaning = false;
            // Only the address is sent; pin, name and remark are null here, and the name is set
            // later through the dialog.
            mPresenter.bindCard(address, null, null, null);
        }
    };
    private BroadcastReceiver mStatusReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) return;
            String action_String = intent.getAction();
            if (action_String.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                //蓝牙开关的广播
                int states = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // getIntExtra falls back to 0, which matches none of the handled states, so the
                // switch then does nothing.
                switch (states) {
                    case BluetoothAdapter.STATE_TURNING_ON:
                        // Shows the scanning layout as soon as Bluetooth starts turning on; the
                        // scan itself waits for STATE_ON.
                        mBindedLayout.setVisibility(View.VISIBLE);
                        mNobindLayout.setVisibility(View.GONE);
                        break;
                    case BluetoothAdapter.STATE_ON:
                        startBlue();
                        break;
                    case BluetoothAdapter.STATE_TURNING_OFF:
                        mBindedLayout.setVisibility(View.GONE);
                        mNobindLayout.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_card);
        ButterKnife.bind(this);
        mHeadTitle.setText(R.string.pbkbd);
        initBlue();
    }

    private void initBlue() {
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        mHandler = new Handler();
        IntentFilter mStatusFilter = new IntentFilter();
        mStatusFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mStatusReceive, mStatusFilter);
        // the default adapter is null on devices without Bluetooth
        boolean isEnable = mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
        if (isEnable) {
            mBindedLayout.setVisibility(View.VISIBLE);
            mNobindLayout.setVisibility(View.GONE);
            startBlue();
        } else {
            mBindedLayout.setVisibility(View.GONE);
            mNobindLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.head_left, R.id.start_blue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_left:
                finish();
                break;
            case R.id.start_blue:
                if (mBluetoothAdapter != null) {
                    if (!mBluetoothAdapter.isEnabled()) {
                        // The enable request only prompts the user; the scan begins when the
                        // receiver sees STATE_ON.
                        Intent enabler = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                        enabler.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(enabler);
                    } else {
                        ToastUtils.show(this, getString(R.string.lanyayikaiqi));
                    }
                } else {
                    ToastUtils.show(this, getString(R.string.buzhichilanya));
                }
                break;
            default:
                break;
        }
    }

    private void startBlue() {
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled()) {
            mBluetoothAdapter.startLeScan(blueCallback);
            isScaning = true;
            //计时停止搜索
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mBluetoothAdapter.stopLeScan(blueCallback);
                    isScaning = false;
                }
            }, 10000);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mStatusReceive);
        // isScaning only becomes true after a scan starts on a non-null adapter, so the adapter is
        // non-null here.
        if (isScaning) {
            mBluetoothAdapter.stopLeScan(blueCallback);
        }
    }

    @Override
    protected BindCardPresenter CreatePresenter() {
        mPresenter = new BindCardPresenter(this);
        return mPresenter;
    }

    public void showNameDialog(final long cardId) {
        // The dialog is created once and reused, and each call replaces the confirm listener so it
        // carries the latest card id.
        if (mDialog == null) {
            mDialog = new BindCardDialog(this);
        }
        mDialog.show();
        mNameTextView = mDialog.getNameTextView();
        mDialog.getSureTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                mDialog.dismiss();
                // The name is read when confirm is tapped and is sent as typed, including when
                // empty.
                mPresenter.changeCardName(cardId, mNameTextView.getText().toString());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }
}
