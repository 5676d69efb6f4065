/*
 * Stand-in for the AMap location SDK (a device's location, not served): a client that can be
 * started, stopped and destroyed; it reports to no one, since its only caller sets no listener.
 */
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void startLocation() {
        started = true;
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        stopLocation();
    }

    public boolean isStarted() {
        return started;
    }
}
