/*
 * Shows a dialog with the commit-success layout in the TranslucentThemeNoAnim style. The content
 * is set in onCreate, so it is inflated when the dialog is first shown.
 */
package com.welravel.bikehero.main.mycredit.views;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.welravel.bikehero.R;

public class CommitSucessDialog extends AlertDialog {
    public CommitSucessDialog(Context context) {
        super(context, R.style.TranslucentThemeNoAnim);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_commitsucess);
    }
}
