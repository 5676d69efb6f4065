/*
 * Shows a notice dialog with a fixed icon and one or two lines of text given to the constructor.
 * onCreate inflates the layout and initView fills it. Back presses and outside touches do not
 * close it, so closing is left to the caller, for example through a click handler set on the view
 * from getKnowButton.
 */
package com.welravel.bikehero.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.bikehero.R;

public class ScanAndInvateDialog extends AlertDialog{

    private String safeDes1;
    private String safeDes2;
    private TextView mKnow_id,tv_tmp3,tv_tmp2,tv_tmp1;
    private Activity activity;
    private ImageView iv_tmp;

    public ScanAndInvateDialog(@NonNull Activity activity, String safeDes1, String safeDes2) {
        super(activity, R.style.TranslucentTheme);
        this.activity = activity;
        this.safeDes1 = safeDes1;
        this.safeDes2 = safeDes2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scan_invate);
        initView();

    }

    private void initView() {
        mKnow_id = (TextView)findViewById(R.id.know_id);
        tv_tmp1 = (TextView)findViewById(R.id.tv_tmp1);
        tv_tmp2 = (TextView)findViewById(R.id.tv_tmp2);
        tv_tmp3 = (TextView)findViewById(R.id.tv_tmp3);
        iv_tmp = (ImageView)findViewById(R.id.iv_tmp);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        iv_tmp.setBackgroundResource(R.drawable.safe_icon3);
        // TextUtils.isEmpty treats null and "" alike. With no second line, only tv_tmp3 is shown
        // and it holds safeDes1. Otherwise tv_tmp1 and tv_tmp2 show the two lines and tv_tmp3 is
        // hidden.
        if(TextUtils.isEmpty(safeDes2)){
            tv_tmp1.setVisibility(View.GONE);
            tv_tmp2.setVisibility(View.GONE);
            tv_tmp3.setVisibility(View.VISIBLE);
            tv_tmp3.setText(safeDes1);
        }else {
            tv_tmp1.setVisibility(View.VISIBLE);
            tv_tmp2.setVisibility(View.VISIBLE);
            tv_tmp3.setVisibility(View.GONE);
            tv_tmp1.setText(safeDes1);
            tv_tmp2.setText(safeDes2);
        }

    }

    /**
     * Returns null until onCreate has run, which first happens on show().
     */
    public TextView getKnowButton() {
        return mKnow_id;

    }

    @Override
    public void show() {
        super.show();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
