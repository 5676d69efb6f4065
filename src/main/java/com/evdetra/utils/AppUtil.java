/*
 * Static helpers. One colours an activity's status bar on API 21 and up. The others read the
 * version from the PackageManager and, unlike AppTools.getAppVersion, pass NameNotFoundException
 * on to the caller.
 */
package com.evdetra.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status-bar colour and the app's version from the PackageManager.
 */
public class AppUtil {

    public static void setColor(Activity activity, int color) {
        // Below Lollipop the call does nothing, because setStatusBarColor does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // The translucent flag is cleared and the bar-background flag is set because the
            // window paints the given colour only under these flags.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static int getVersionCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }
}
