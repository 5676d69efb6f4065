/*
 * Hosts a QR-code scanner and hands the decoded text back to whichever screen started it. The
 * capture fragment is placed in fl_zxing_container. Its analyzeCallback returns a successful
 * decode through setResult and closes the screen, while a failed decode only shows a toast so
 * scanning can continue. The flash toggle keeps its on/off state in isOpen and is hidden on
 * devices that report no camera flash. The open-lock button leaves for another screen instead of
 * returning a result.
 */
package com.welravel.bikehero.main.feedback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import vc.thinker.tools.b.LogUtils;
import vc.thinker.tools.b.ToastUtils;

/**
 * 扫描二维码页面
 */

public class FeedBackScanActivity extends FragmentActivity {

    /**
     * Starts false, so the first tap on the flash toggle takes the "open" branch and passes true
     * to CodeUtils.isLightEnable.
     */
    private boolean isOpen=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_sacn);
        vc.thinker.mvp.util.StatusBarUtil.setColor(this, vc.thinker.mvp.util.StatusBarUtil.getThemeColor(this));
        // The callback is attached before the transaction is committed. The analyzeCallback field
        // is set by its initializer when the activity is constructed, so it is already non-null
        // here.
        CaptureFragment captureFragment = new CaptureFragment();

        captureFragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_zxing_container, captureFragment).commit();

        ImageView titleLeftImg = (ImageView) findViewById(R.id.title_left_img);
        TextView openLockView = (TextView) findViewById(R.id.code_open_locak);
        // Declared final because the anonymous click listener below captures it to mirror the
        // flash state in the view's selected flag.
        final TextView openFlash = (TextView) findViewById(R.id.openFlash);

        titleLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Finishes without calling setResult, so the caller receives the activity default
                // of RESULT_CANCELED and no scan string.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });


        // On devices without a flash the toggle is never shown, so CodeUtils.isLightEnable is
        // never reached from here.
        if (!hasFlash()){
            openFlash.setVisibility(View.GONE);
        }

        openFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // 开关闪光灯
                if (isOpen){
                    // Each tap flips isOpen, passes the new state to CodeUtils.isLightEnable and mirrors it in the
                    // view's selected state.
                    LogUtils.log("close");
                    isOpen=false;
                    CodeUtils.isLightEnable(false);
                    openFlash.setSelected(false);
                }else{
                    LogUtils.log("open");
                    isOpen=true;
                    CodeUtils.isLightEnable(true);
                    openFlash.setSelected(true);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        openLockView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The scanner finishes after starting the next screen, so it is not left on the
                // back stack and sets no result.
                ActivityController.startCodeOpenLock(FeedBackScanActivity.this);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 检测该设备是否支持闪光灯
     */
    private boolean hasFlash() {
        // The feature string is the one PackageManager exposes as FEATURE_CAMERA_FLASH.
        return getApplicationContext().getPackageManager().hasSystemFeature("android.hardware.camera.flash");
    }



    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The caller reads result_type 1 together with result_string, the decoded text, from
            // the RESULT_OK intent.
            bundle.putInt("result_type",1);
            bundle.putString("result_string", result);
            intent.putExtras(bundle);
            setResult(RESULT_OK,intent);
            finish();
        }
        @Override
        public void onAnalyzeFailed() {
            // The screen stays open on failure, so the fragment can keep scanning after the toast.
            ToastUtils.show(FeedBackScanActivity.this,getString(R.string.feedback_toast4));
        }
    };
}
