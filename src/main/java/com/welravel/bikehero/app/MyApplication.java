package com.welravel.bikehero.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.evdetra.bike.application.BikeApplication;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Observable;

/**
 * The application: BikeApplication's setup, then the program's shared state (the last location,
 * the trip limits, the WeChat API) and the activity on top.
 */
public class MyApplication extends BikeApplication {
    public static Context appContext;
    public static double myLatitude;
    public static double myLongtitude;
    public static String myAddress;
    /** How many trips a member may have open at once (unlockMaxNum of the profile). */
    public static int TRIP_NUMBER = 1;
    public static int CURRENT_TRIP_NUMBER;
    public static boolean IS_LOCKSERVICE_OPEN;
    public static boolean TRIP_CHANGE;
    public static boolean toPayStroke;
    public static int isIdenty;
    public static IWXAPI wxApi;

    private static MyApplication instance;
    /** Marks itself changed on each hand-on, since setChanged can't be called from outside. */
    private static final Observable jiPushGetData = new Observable() {
        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
        }
    };
    private Activity currentActivity;

    @Override
    public void onCreate() {
        appContext = getApplicationContext();
        instance = this;
        super.onCreate();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (currentActivity == activity) {
                    currentActivity = null;
                }
            }
        });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    /** Push messages are handed to the observers of this observable. */
    public static Observable getJiPushGetData() {
        return jiPushGetData;
    }

    public static void setIsIdenty(int identy) {
        isIdenty = identy;
    }
}
