/*
 * Displays a message built from a caller-supplied string, with call, complain and close controls
 * that the caller wires up through getters. The constructor only stores the string and context.
 * onCreate inflates the layout, binds the views and writes the text.
 */
package com.welravel.bikehero.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.bikehero.R;

/**
 * 不能骑行弹框
 */
public class CannotRidingDialog extends AlertDialog {

    private TextView mScore;
    private TextView mComplain;
    private Context mContext;
    private String mString;
    private TextView mCallPhone;
    private ImageView mClose;

    public CannotRidingDialog(Context context,String string) {
        super(context,R.style.myDialog);
        mContext = context;
        mString = string;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cannot_rideing_dialog);
        mScore = findViewById(R.id.cannot_score);
        mComplain = findViewById(R.id.complain);
        mCallPhone = findViewById(R.id.callphone);
        mClose = findViewById(R.id.iv_close);
        // The caller string is placed before the fen string resource, so "60" shows as "60"
        // followed by that resource. A null string would show the text "null", because Java
        // concatenation converts it.
        mScore.setText(mString+mContext.getString(R.string.fen));
    }

    public TextView getCallPhone(){
        return mCallPhone;
    }

    public TextView getComplain(){
        return mComplain;
    }

    public ImageView getClose(){
        return mClose;
    }
}
