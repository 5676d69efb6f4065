/*
 * Posts one delayed finish of the activity on a handler bound to the constructing thread's looper;
 * each onActivity call restarts the countdown, and onPause or shutdown cancel it.
 */
package com.evdetra.zxing.utils;

import android.app.Activity;
import android.os.Handler;

/**
 * Closes the scan screen after five minutes without a scan.
 */
public class InactivityTimer {

    private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

    private final Handler handler = new Handler();
    private final Runnable finishTask;

    public InactivityTimer(final Activity activity) {
        finishTask = new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        };
        onActivity();
    }

    public void onActivity() {
        // Removing first keeps at most one pending finish, so the delay always counts from the
        // latest call.
        handler.removeCallbacks(finishTask);
        handler.postDelayed(finishTask, INACTIVITY_DELAY_MS);
    }

    public void onPause() {
        handler.removeCallbacks(finishTask);
    }

    public void onResume() {
        onActivity();
    }

    public void shutdown() {
        handler.removeCallbacks(finishTask);
    }
}
