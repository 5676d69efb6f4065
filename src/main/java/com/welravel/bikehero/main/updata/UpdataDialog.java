/*
 * Dialog that offers an app update described by an UpdataBean. A forced update hides the close
 * button and blocks every kind of cancel. Tapping the update image records an analytics event. It
 * then tries an installed app market flagged in the bean's market list, with a Samsung-specific
 * market first on Samsung devices. If no market matches, it calls PyUtils.getPgyDownUrl. When
 * PyUtils later reports checkSuccess, the listener set in initView calls downUrl on the UI thread.
 */
package com.welravel.bikehero.main.updata;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.utils.MyUtils;
import com.welravel.bikehero.utils.SensorsUtils;
import com.welravel.bikehero.utils.autoupdata.PyUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class UpdataDialog extends AlertDialog implements View.OnClickListener {
    private Activity activity;
    private UpdataBean bean;
    private PyUtils mPyUtils;


    public UpdataDialog(Activity activity, UpdataBean bean) {
        super(activity, R.style.TranslucentTheme);
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_updata);
        // PyUtils is created here rather than in the constructor, so it exists only after the
        // dialog has been shown.
        mPyUtils = new PyUtils(activity);
        initView();
    }

    private void initView() {
        ImageView iv_updataclose = (ImageView) findViewById(R.id.iv_updataclose);
        ImageView iv_updata = (ImageView) findViewById(R.id.iv_updata);
        // bean must be non-null by the time the dialog is created, because it is read here without
        // a check.
        if (bean.isForced_updating()) {//强制升级
            iv_updataclose.setVisibility(View.GONE);
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(false);
        } else {
            iv_updataclose.setVisibility(View.VISIBLE);
            this.setCanceledOnTouchOutside(true);
            this.setCancelable(true);
        }

        iv_updataclose.setOnClickListener(this);
        iv_updata.setOnClickListener(this);

        // checkSuccess may be called off the main thread, so downUrl is posted to the activity's
        // UI thread.
        mPyUtils.setCheckListener(new PyUtils.CheckListener() {
            @Override
            public void checkSuccess() {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPyUtils.downUrl();
                    }
                });
            }
        });
    }



    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_updata:
                SensorsUtils.buttonClick("77","version_update");
                updata();
                break;
            case R.id.iv_updataclose:
                this.dismiss();
                break;
        }
        // Runs for every click, including clicks on the close button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void updata() {
        ArrayList<String> list = MyUtils.getInstalledMarketPkgs(activity);
        if (bean != null && bean.getRemark() != null) {
            String brand = MyUtils.getDeviceBrand();
            // The Samsung market opens only if the brand is contained in the Samsung string
            // resource and a market entry flagged isLastMarket has a package contained in the
            // Samsung store package name. This path returns without dismissing the dialog.
            if (activity.getString(R.string.text_phone_samsung).contains(brand)) {//三星手机
                for (int i = 0; i < bean.getMarketList().size(); i++) {
                    if ("com.sec.android.app.samsungapps".contains(bean.getMarketList().get(i).getMarketPackage()) && bean.getMarketList().get(i).isLastMarket()) {
                        MyUtils.startSamsungappsMarket(activity);
                        return;
                    }
                }
            }
            // Checks installed market packages in order and opens the first one containing a
            // flagged entry's package, then dismisses the dialog.
            for (int i = 0; i < list.size(); i++) {
                for (int j = 0; j < bean.getMarketList().size(); j++) {
                    if (list.get(i).contains(bean.getMarketList().get(j).getMarketPackage()) && bean.getMarketList().get(j).isLastMarket()) {
                        MyUtils.startMarket(activity, list.get(i));
                        this.dismiss();
                        return;
                    }
                }
            }

        }

        // Reached when bean or its remark is null or no market matched; the dialog is dismissed
        // after the request starts.
        mPyUtils.getPgyDownUrl();
        this.dismiss();
    }
}
