/*
 * Bottom sheet that shows the amount to pay and reports the chosen channel to a listener. The
 * constructor stores the amount, the activity and the listener. onCreate sets the layout, and
 * initView fills the amount and wires the close and the two pay buttons to onClick. onClick maps
 * each button to closing, or to closing and then calling the listener with a pay type.
 */
package com.welravel.bikehero.main.member;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import vc.thinker.tools.b.ObjectUtils;

/**
 * Bottom sheet that shows the amount to pay and lets the user pick the channel: payType 0 is
 * WeChat, 1 is Alipay. Picking a channel closes it.
 */
public class MemberRechartDialog extends AlertDialog implements View.OnClickListener {
    private Double amount;
    private Activity activity;
    private OnDialogClickListener listener;

    /**
     * The activity serves both as the dialog's context and as the source of the amount format
     * string; the listener must not be null if a pay button can be tapped.
     */
    public MemberRechartDialog(Double amount, Activity activity, OnDialogClickListener listener) {
        super(activity, R.style.TranslucentThemeNoAnim);
        this.amount = amount;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_member_rechart);
        initView();
    }

    private void initView() {
        TextView tvMoney = (TextView) findViewById(R.id.tv_rechart_money);
        // The amount goes through ObjectUtils.toText and then into the text_yuan_formart resource
        // string.
        tvMoney.setText(String.format(activity.getString(R.string.text_yuan_formart), ObjectUtils.toText(amount)));
        findViewById(R.id.iv_rechart_close).setOnClickListener(this);
        findViewById(R.id.tv_pay_wx).setOnClickListener(this);
        findViewById(R.id.tv_pay_ali).setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only these three ids are handled; a click from any other view skips the switch and is
        // only tracked.
        switch (v.getId()) {
            case R.id.iv_rechart_close:
                dismiss();
                break;
            case R.id.tv_pay_wx:
                // The dialog closes first and only then does the listener run, so anything the
                // listener opens is not covered by this sheet.
                dismiss();
                listener.onClick(0);
                break;
            case R.id.tv_pay_ali:
                dismiss();
                listener.onClick(1);
                break;
        }
        // Every click is tracked, the close button included, after the switch has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * payType 0 comes from the WeChat button and 1 from the Alipay button; no other value is sent.
     */
    public interface OnDialogClickListener {
        void onClick(int payType);
    }
}
