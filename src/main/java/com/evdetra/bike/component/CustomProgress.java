/*
 * A dialog that shows a message beside a spinner. The static show builds it: it sets the theme,
 * layout, cancel behaviour and centring, then the message, and finally displays it.
 */
package com.evdetra.bike.component;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import com.evdetra.bike.hero.R;

/**
 * A modal spinner with a message.
 */
public class CustomProgress extends Dialog {

    public CustomProgress(Context context, int theme) {
        super(context, theme);
    }

    /**
     * The message view exists only after setContentView, so show sets the layout before it calls
     * this.
     */
    public void setMessage(CharSequence message) {
        TextView txt = (TextView) findViewById(R.id.custom_progress_message);
        txt.setText(message);
    }

    public static CustomProgress show(Context context, CharSequence message, boolean cancelable,
                                      DialogInterface.OnCancelListener cancelListener) {
        CustomProgress dialog = new CustomProgress(context, R.style.CustomProgress);
        dialog.setContentView(R.layout.custom_progress_evdetra);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // Writes the gravity into the window attributes before show, so the dialog opens centred.
        dialog.getWindow().getAttributes().gravity = Gravity.CENTER;
        dialog.setMessage(message);
        dialog.show();
        return dialog;
    }
}
