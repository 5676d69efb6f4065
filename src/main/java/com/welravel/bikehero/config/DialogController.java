/*
 * Builds dialogs in two ways. getStanderDialog caches one StanderdDialog per Context in a static
 * map keyed by context.toString(), and the entry stays until remove deletes it. showScanDialog
 * builds and shows a fresh dialog on every call.
 */
package com.welravel.bikehero.config;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.utils.MyUtils;
import com.welravel.bikehero.utils.ScanAndInvateDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import vc.thinker.mvp.AppManager;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.dialog.StanderdDialog;

public class DialogController {
	
	/**
	 * Entries are never evicted automatically; only remove deletes one.
	 */
	private static Map<String,StanderdDialog> dialogMap=new HashMap<String,StanderdDialog>();
	
	/**
	 * Returns the cached dialog for this context when one exists. The bean and title shape the
	 * dialog only on the first call, and the listener keeps that first bean, so later calls change
	 * neither the text nor the error code checked.
	 */
	public static StanderdDialog getStanderDialog(final BaseBean bean, final Context context,String tiltle){
		StanderdDialog dialog=dialogMap.get(context.toString());
		synchronized (context) {
			if(dialog==null){
				dialog = new StanderdDialog(context, bean.getResult(), tiltle, new StanderdDialog.DialogListener() {
					@Override
					public void doMainClick() {
						// -10: binding is invalid, clear it and go back to phone binding
						if(bean.getError_code()==-10){
							MyUtils.unlogin(MyApplication.appContext);
							ActivityController.startBindPhone(context);
							AppManager.finishAllActivity();
						}
					}

					@Override
					public void doAnyClick() {
						
					}
				});
				dialogMap.put(context.toString(), dialog);
			}
		}
		return dialog;
	}
	
	public static void remove(Context context){
		dialogMap.remove(context.toString());
	}
	
	public static void showScanDialog(final Activity activity, final boolean isScan){
		final ScanAndInvateDialog scanDialog = new ScanAndInvateDialog(activity, "请将童车归还到指定还车点，并", "将车锁下滑完成还车");
		scanDialog.show();
		scanDialog.getKnowButton().setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// Only a click while isFirst is true clears the flag and may start scanning 500 ms
				// later; the dialog is dismissed in either case.
				if(SpUtils.getBoolean(activity, "isFirst")){
					SpUtils.put(activity, "isFirst", false);
					if(MyApplication.isIdenty == 4 && isScan){
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								ActivityController.startScan(activity);
							}
						}, 500);
					}
				}
				scanDialog.dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
	}
}
