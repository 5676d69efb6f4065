/*
 * Shows a lock address passed in through the constructor, alongside close and open labels that the
 * caller wires up through getters. The address text is set during onCreate, after the layout is
 * inflated.
 */
package com.welravel.bikehero.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.welravel.bikehero.R;

/**
 * 显示锁车地址的弹出框
 */
public class LockAddressDialog extends AlertDialog {

    private TextView mClose;
    private Context mContext;
    private TextView mOpen;
    private String address;
    private TextView mAddress;

    public LockAddressDialog(Context context, String str) {
        super(context, R.style.myDialog);
        mContext = context;
        address = str;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_address_item);
        mAddress = findViewById(R.id.address_text);
        mClose = findViewById(R.id.close_id);
        mOpen = findViewById(R.id.open_id);
        // The address is written only here and has no setter, so showing a different address needs
        // a new dialog instance.
        mAddress.setText(address);

    }

    public TextView getClose(){
        return mClose;
    }

    public TextView getOpen(){
        return mOpen;
    }
}
