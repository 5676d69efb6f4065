/*
 * Static helpers: a blank-string test, the app's version name read without throwing, and the
 * device's IPv4 address, found by walking the network interfaces.
 */
package com.evdetra.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class AppTools {

    public static boolean IsEmptyOrNullString(String s) {
        // Whitespace-only input counts as empty: "  " trims to length 0 and gives true.
        return s == null || s.trim().length() == 0;
    }

    /** The app's versionName, or "" when it can't be read. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The device's first non-loopback IPv4 address (the payment's client IP), or "127.0.0.1". */
    public static String getHostIP() {
        try {
            // Interfaces and their addresses are scanned in the order the system lists them, and
            // the first match wins. IPv6 and loopback addresses are skipped.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            L.e("AppTools", e.toString());
        }
        return "127.0.0.1";
    }
}
