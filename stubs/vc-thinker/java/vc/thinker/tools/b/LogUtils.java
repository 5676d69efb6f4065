/*
 * Replacement for the vendor tools library vc.thinker.tools (not served anywhere): writes a debug
 * line to the Android log.
 */
package vc.thinker.tools.b;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
