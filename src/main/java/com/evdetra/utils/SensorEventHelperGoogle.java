/*
 * Implements the sensor listener interface with empty callbacks, so a registered instance receives
 * sensor and accuracy changes and ignores them.
 */
package com.evdetra.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class SensorEventHelperGoogle implements SensorEventListener {

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
