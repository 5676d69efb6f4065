package com.welravel.bikehero.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;

import com.welravel.bikehero.R;

/**
 * "Feedback sent" notice. It has no buttons: the caller closes it after a moment.
 */
public class FeedbackDialog extends AlertDialog {
    public FeedbackDialog(Activity activity) {
        super(activity, R.style.TranslucentThemeNoAnim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_feedback);
    }
}
