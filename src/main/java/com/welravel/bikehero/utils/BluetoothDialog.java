/*
 * Inflates bluetooth_dialog with a close label and an open label and hands them to callers through
 * getters. The dialog sets no listeners of its own, so the caller decides what each tap does.
 */
package com.welravel.bikehero.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.welravel.bikehero.R;

/**
 * 提示打开蓝牙的弹出框项目
 */
public class BluetoothDialog extends AlertDialog {

    private TextView mClose;
    private Context mContext;
    private TextView mOpen;

    public BluetoothDialog(Context context) {
        super(context, R.style.myDialog);
        mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetooth_dialog);
        // Both labels exist only after onCreate, which runs on first show or create; calling a
        // getter earlier returns null.
        mClose = findViewById(R.id.close_id);
        mOpen = findViewById(R.id.open_id);
    }

    public TextView getClose(){
        return mClose;
    }

    public TextView getOpen(){
        return mOpen;
    }

}
