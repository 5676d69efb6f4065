package com.evdetra.ble;

import com.evdetra.bike.http.HttpUrl;

/**
 * Process-wide switches. BikeApplication loads the saved values at start and TestModeActivity
 * changes them while the app runs.
 */
public class GlobalVars {

    public static boolean isDebugMode = true;
    public static boolean isBLEStableMode = false;
    public static boolean SYSLOG_SAVE_TO_FILE = false;
    public static boolean isOverseas = false;
    public static boolean isUsingBLE = true;
    public static boolean isBLEDebug = false;
    public static boolean isDebugModeUIDisplay = false;
    public static String Environment = "test";

    public static void initHttpEnvironment() {
        HttpUrl.setEnvironment(Environment);
    }
}
