/*
 * Runs once at app start to set up process-wide state. Saved preferences become GlobalVars flags,
 * and the L logger and HTTP environment are configured from them. The crash handler, MobSDK and
 * Bugly are then initialized, and the app version is logged. The application context is kept in a
 * static field for getContext.
 */
package com.evdetra.bike.application;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import com.mob.MobSDK;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.welravel.bikehero.main.MainActivity;
import com.evdetra.ble.GlobalVars;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.CrashHandler;
import com.evdetra.utils.L;
import com.evdetra.utils.SPUtils;

public class BikeApplication extends Application {

    private static final String TAG = BikeApplication.class.getSimpleName();
    /**
     * Assigned in onCreate, so getContext returns null until the application has been created.
     */
    protected static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        String sDStateString = Environment.getExternalStorageState();
        // A null state counts as not mounted, which keeps the file-logging flag at its prior
        // value.
        boolean sDMounted = sDStateString != null && sDStateString.equals(Environment.MEDIA_MOUNTED);
        // Saved settings are always loaded; the file-logging flag is read only when external
        // storage is mounted, otherwise it is left untouched.
        GlobalVars.isDebugMode = (boolean) SPUtils.get(getApplicationContext(), "isDebug", true);
        GlobalVars.isBLEStableMode = (boolean) SPUtils.get(getApplicationContext(), "isStableMode", false);
        if (sDMounted) {
            GlobalVars.SYSLOG_SAVE_TO_FILE = (boolean) SPUtils.get(getApplicationContext(), "isWriteSysLog", false);
        }
        GlobalVars.isOverseas = (boolean) SPUtils.get(getApplicationContext(), "isOverseas", false);
        GlobalVars.isUsingBLE = (boolean) SPUtils.get(getApplicationContext(), "isUsingBLE", true);
        GlobalVars.isBLEDebug = false;
        // Must come after the reads above, since it takes the debug and file-logging flags as they
        // stand at this moment.
        L.init(getApplicationContext(), GlobalVars.isDebugMode, GlobalVars.SYSLOG_SAVE_TO_FILE);
        GlobalVars.Environment = (String) SPUtils.get(getApplicationContext(), "environment", "test");
        GlobalVars.initHttpEnvironment();

        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.init(getApplicationContext());
        context = getApplicationContext();
        MobSDK.init(context);

        /***** Beta高级设置 *****/
        Beta.canShowUpgradeActs.add(MainActivity.class);
        Bugly.init(this, "BUGLY_APP_ID", false);
        String versionName = null;
        int versionCode = 0;
        // A failure here is only printed, and the log below then shows versionCode 0 and
        // versionName null.
        try {
            versionName = AppUtil.getVersionName(getApplicationContext());
            versionCode = AppUtil.getVersionCode(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        L.i(TAG, "BikeApp as Version:" + versionCode + " " + versionName);
    }

    public static Context getContext() {
        return context;
    }
}
