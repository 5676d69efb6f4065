/*
 * Replacement for the vendor tools library vc.thinker.tools (not served anywhere): a plain message
 * dialog with an optional title, the content and one or two buttons, built in code. A click
 * closes the dialog, then tells the listener: doMainClick for the main button, doAnyClick for
 * the other one.
 */
package vc.thinker.tools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StanderdDialog extends Dialog {
    private final DialogListener listener;

    /** Content and the main button's text. */
    public StanderdDialog(Context context, String content, String mainBtn, DialogListener listener) {
        this(context, null, content, mainBtn, null, listener);
    }

    public StanderdDialog(Context context, String title, String content, String mainBtn, DialogListener listener) {
        this(context, title, content, mainBtn, null, listener);
    }

    public StanderdDialog(Context context, String title, String content, String mainBtn, String otherBtn, DialogListener listener) {
        super(context);
        this.listener = listener;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(context, 16);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setGravity(Gravity.CENTER);
            root.addView(titleView);
        }
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, padding, 0, padding);
        root.addView(contentView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (otherBtn != null) {
            buttons.addView(button(context, otherBtn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    StanderdDialog.this.listener.doAnyClick();
                }
            }));
        }
        buttons.addView(button(context, mainBtn, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                StanderdDialog.this.listener.doMainClick();
            }
        }));
        root.addView(buttons);
        setContentView(root);
    }

    private static Button button(Context context, String text, View.OnClickListener onClick) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(onClick);
        button.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private static int dp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public interface DialogListener {
        void doMainClick();

        void doAnyClick();
    }
}
