/*
 * Shows a custom two-button confirmation dialog through one lazily created shared instance.
 * showDialog stores the caller's listener and the new dialog in instance fields, the dismiss
 * listener clears them, and dismiss() closes whichever dialog is held.
 */
package com.evdetra.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evdetra.bike.hero.R;

public class DialogUtil {
	private static DialogUtil mInstance;
	private AlertDialog dialog;
	private View.OnClickListener clickListener;
	
	public static DialogUtil getInstance() {
		if (mInstance == null) {
			mInstance = new DialogUtil();
		}
		return mInstance;
	}
	/**
	 * Each call builds a new dialog and overwrites the held one, so a dialog from an earlier call
	 * can no longer be reached through dismiss().
	 */
	public void showDialog(Context context,boolean isCancelable, String text, View.OnClickListener clickListener) {
		this.clickListener = clickListener;
		
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.show_dialog, null);
		dialog = new AlertDialog.Builder(context).create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface d) {
				// This check skips the clearing when an older dialog is dismissed after a newer
				// showDialog call has replaced it, so the newer dialog's fields survive.
				if (dialog == d) {
					dialog = null;
					DialogUtil.this.clickListener = null;
				}
			}
		});
		dialog.show();
		// The layout is set after show() so that it replaces the content the AlertDialog installs
		// while it is shown.
		dialog.getWindow().setContentView(layout);
		dialog.setCancelable(isCancelable);
		
		Button btnCancel = (Button)layout.findViewById(R.id.btn_dialog_cancel);
		Button btnAffirm = (Button) layout.findViewById(R.id.btn_dialog_affirm);
		TextView tvText = (TextView) layout.findViewById(R.id.tv_text);
		tvText.setText(text);
		// Both buttons call the same stored listener, so the caller must tell them apart by the
		// clicked view's id.
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtil.this.clickListener.onClick(v);
			}
		});
		btnAffirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DialogUtil.this.clickListener.onClick(v);
			}
		});
	}
	
	/**
	 * Acts on the last dialog shown and does nothing if no dialog is currently held.
	 */
	public void dismiss(){
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
