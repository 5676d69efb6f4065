/*
 * Reports whether the app holds fine location permission, logging the result before returning it.
 */
package com.evdetra.zxing.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.evdetra.utils.L;

public class AppPermissionUtil {

    /**
     * 判断是否有定位权限
     */
    public static boolean GPSPermission(Context context) {
        // 检查是否有定位权限
        boolean permissionLocation;
        // Only ACCESS_FINE_LOCATION is checked, against the app's own package, so an app granted
        // just coarse location gets false.
        int checkCallPhonePermission = context.getPackageManager().checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, context.getPackageName());
        if (checkCallPhonePermission == PackageManager.PERMISSION_GRANTED) {
            permissionLocation = true;
        } else {
            permissionLocation = false;
        }
        L.d("ywh", "" + permissionLocation);
        return permissionLocation ? true : false;
    }
}
