package com.welravel.bikehero.main.certifacation;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welravel.bikehero.R;

/**
 * 跳过认证弹出框: tells for how many days riding stays open without verification. The caller
 * sets the click of the "I know" view after show().
 */
public class SkipIdentDialog extends AlertDialog {

    private TextView mIkonw;
    private int freeAuthDays;

    public SkipIdentDialog(Context context, int freeAuthDays) {
        super(context, R.style.myDialog);
        this.freeAuthDays = freeAuthDays;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_skip_ident);
        TextView mDaysText = findViewById(R.id.tv_skip_days);
        mIkonw = findViewById(R.id.tv_iknow);
        mDaysText.setText(String.format(getContext().getString(R.string.skip_ident_days), freeAuthDays));
    }

    public View getIkonwView() {
        return mIkonw;
    }
}
