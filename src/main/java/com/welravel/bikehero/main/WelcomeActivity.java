/*
 * Shows a splash screen and decides where to go next. With a network connection it requests system
 * settings and saves them. After two seconds it then opens the guide on first launch, the advance
 * screen when the directory from fileIsHave holds files, or the main screen otherwise; a failed or
 * unsuccessful request goes to main at once. Without a network it opens main after two seconds,
 * and onDestroy cancels the request and any pending delayed navigation.
 */
package com.welravel.bikehero.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.bean.SystemParams;
import com.welravel.bikehero.utils.MyUtils;
import com.welravel.bikehero.utils.SensorsUtils;

import java.io.File;

import rx.Subscription;
import rx.functions.Action1;

import vc.thinker.colours.client.api.AppparamcontrollerApi;
import vc.thinker.mvp.util.StatusBarUtil;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.AppUtils;

public class WelcomeActivity extends Activity {
    private AppparamcontrollerApi mAppparamApi;
    /**
     * Kept so onDestroy can cancel the settings request if this screen closes before the response
     * arrives.
     */
    private Subscription mSubscription;
    /**
     * One handler carries every delayed navigation, so a single removeCallbacksAndMessages(null)
     * clears them all.
     */
    private final Handler mHandler = new Handler();

    public WelcomeActivity() {
        mAppparamApi = APIFactory.getAppparamApiNoToken();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        StatusBarUtil.setTransparent(this);
        if (AppUtils.isNetworkConnected(this)) {
            getSystem();
        } else {
            //无网走自己Handler启动
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    ActivityController.startMain(WelcomeActivity.this);
                    WelcomeActivity.this.finish();
                }
            }, 2000L);
        }

        // Runs in both network branches; it only reads stored values and does not wait for the
        // request.
        bindSensors();//绑定神策

    }

    private void bindSensors() {
        String phone = SpUtils.get(this, "BING_PHONE_NUMBER");
        String token = SpUtils.get(this, "RADISHSAAS_IS_BIND");
        // Registers the stored phone as the analytics login id only when it has exactly 11
        // characters and a token is stored, e.g. a 10-character value is skipped.
        if (phone != null && phone.length() == 11 && !TextUtils.isEmpty(token)) {
            SensorsUtils.login(phone);
        }
    }

    private void getSystem() {
        mSubscription = mAppparamApi.querySysSetUsingGET()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Action1<SystemParams>() {
                    @Override
                    public void call(SystemParams params) {
                        // An unsuccessful response goes to main immediately, without the
                        // two-second delay.
                        if (params.isSuccess()) {
                            MyUtils.savaSystemData(params.getItem());
                            // The guide flag defaults to true, so an install with no stored value
                            // goes to FilterGuideActivity.
                            boolean isFrist = SpUtils.getBoolean(WelcomeActivity.this,
                                    "is_show_guide_activity", true);
                            if (isFrist) {
                                mHandler.postDelayed(new Runnable() {
                                    public void run() {
                                        Intent i = new Intent(WelcomeActivity.this,
                                                FilterGuideActivity.class);
                                        startActivity(i);
                                        WelcomeActivity.this.finish();
                                    }
                                }, 2000L);
                            } else {
                                File file = MyUtils.fileIsHave();
                                // The advance screen opens only when the path exists, is a
                                // directory and lists at least one entry; every other case goes to
                                // main.
                                if (!file.exists() || !file.isDirectory() || file.listFiles().length <= 0) {
                                    mHandler.postDelayed(new Runnable() {
                                        public void run() {
                                            ActivityController.startMain(WelcomeActivity.this);
                                            WelcomeActivity.this.finish();
                                        }
                                    }, 2000L);
                                } else{
                                    mHandler.postDelayed(new Runnable() {
                                        public void run() {
                                            Intent i = new Intent(WelcomeActivity.this, AdvanceActivity.class);
                                            startActivity(i);
                                            WelcomeActivity.this.finish();
                                        }
                                    }, 2000);
                                }
                            }

                        } else {
                            ActivityController.startMain(WelcomeActivity.this);
                            WelcomeActivity.this.finish();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // A network or parsing error also goes straight to main, so the user is
                        // not left on the splash.
                        ActivityController.startMain(WelcomeActivity.this);
                        WelcomeActivity.this.finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Cancels the settings request and every pending delayed runnable, so no navigation starts
        // after this screen is destroyed.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
