/*
 * Stand-in for the Baidu location SDK (a device, not rebuilt): reports the location of a setting
 * instead of asking the device. System property "bikehero.location" ("lat,lon", default
 * "39.9087,116.3975") gives the position, "bikehero.address" (default "Test Street 1") the
 * address and "bikehero.city" (default "北京市") the city. The settings are read on every fix.
 * After start() the first fix reaches the registered listeners on the main looper, then one every
 * scan span (milliseconds, from LocationClientOption) until stop(); a scan span below 1000 gives
 * one fix only, as with the real client.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public final class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = currentLocation();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    public boolean isStarted() {
        return started;
    }

    private static BDLocation currentLocation() {
        String[] latLon = System.getProperty("bikehero.location", "39.9087,116.3975").split(",");
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(latLon[0].trim()));
        location.setLongitude(Double.parseDouble(latLon[1].trim()));
        location.setRadius(10.0f);
        location.setDirection(0.0f);
        location.setAddrStr(System.getProperty("bikehero.address", "Test Street 1"));
        location.setCity(System.getProperty("bikehero.city", "北京市"));
        return location;
    }
}
