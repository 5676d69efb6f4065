/*
 * The dialog holds only the strings passed to the constructor and lays them out in onCreate; both
 * buttons route their clicks through the dialog itself as listener.
 */
package com.welravel.bikehero.main;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Confirmation dialog with a title, a text whose key part is highlighted, and a yes and a no
 * button. Either button closes it; yes calls doMainClick, no calls doAnyClick.
 */
public class LockCarDialog extends AlertDialog implements View.OnClickListener {
    private String title;
    private String content;
    private String contentKey;
    private String yes;
    private String no;
    /**
     * Must be non-null: both buttons call it without a check.
     */
    private OnDialogClickListener listener;

    public LockCarDialog(Context context, String title, String content, String contentKey, String yes, String no, OnDialogClickListener listener) {
        super(context, R.style.TranslucentThemeNoAnim);
        this.title = title;
        this.content = content;
        this.contentKey = contentKey;
        this.yes = yes;
        this.no = no;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_lock_car);
        initView();
    }

    private void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_lock_title);
        TextView tvContent = (TextView) findViewById(R.id.tv_lock_content);
        TextView tvYes = (TextView) findViewById(R.id.tv_lock_yes);
        TextView tvNo = (TextView) findViewById(R.id.tv_lock_no);
        tvTitle.setText(title);
        SpannableString spannable = new SpannableString(content);
        // Only the first occurrence is coloured. Content "Lock bike 12?" with key "bike" gives
        // start 5 and colours chars 5 to 8, while a missing key gives -1 and leaves the text
        // plain. contentKey must be non-null for indexOf.
        int start = content.indexOf(contentKey);
        if (start >= 0) {
            // The span end is exclusive, so start plus the key's length covers the key exactly.
            spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ff3e00)),
                    start, start + contentKey.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tvContent.setText(spannable);
        tvYes.setText(yes);
        tvNo.setText(no);
        tvYes.setOnClickListener(this);
        tvNo.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_lock_yes:
                // Dismissed before the callback, so a callback that opens another dialog does so
                // after this one closes.
                dismiss();
                listener.doMainClick();
                break;
            case R.id.tv_lock_no:
                dismiss();
                listener.doAnyClick();
                break;
        }
        // Runs after the switch for every click, including ids neither case matches.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public interface OnDialogClickListener {
        void doMainClick();

        void doAnyClick();
    }
}
