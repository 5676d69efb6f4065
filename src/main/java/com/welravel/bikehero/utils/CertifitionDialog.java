/*
 * Shows an error message with two clickable rows, continue-use and find-back, which the caller
 * wires up through getters. The error text arrives through the constructor and is written into the
 * layout during onCreate.
 */
package com.welravel.bikehero.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welravel.bikehero.R;

/**
 * 认证弹出框
 */
public class CertifitionDialog extends AlertDialog {

    private LinearLayout mFindback;
    private LinearLayout mContinueUse;
    private String errorText;
    private Context mContext;
    public CertifitionDialog(Context context,String error) {
        super(context,R.style.myDialog);
        mContext=context;
        errorText = error;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.certifition_dialog);
        TextView mErrorText = findViewById(R.id.error_text);
        mContinueUse = findViewById(R.id.continue_use);
        mFindback = findViewById(R.id.findback);
        // When no error text was given, the text view keeps whatever text the layout defines.
        if(errorText!=null){
            mErrorText.setText(errorText+"");
        }

    }

    /**
     * Returns the field either way, so the result is null until onCreate has run.
     */
    public LinearLayout getContinueUse(){
        if(mContinueUse!=null){
            return mContinueUse;
        }else {
            return null;
        }
    }

    public LinearLayout getFindback(){
        if(mFindback!=null){
            return  mFindback;
        }else {
            return null;
        }
    }
}
