/*
 * Checks location permission and whether any location provider is on, and shows dialogs that send
 * the user to system settings. Each dialog is cached in a static field. A call reuses the cached
 * dialog if one exists, shows it and makes it non-cancelable. The field is cleared on dismiss, so
 * the next call builds a fresh dialog for the current Activity. Both permission checks look only
 * at ACCESS_FINE_LOCATION.
 */
package com.welravel.bikehero.utils;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.PermissionChecker;

import com.welravel.bikehero.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LocationUtil {

    /**
     * Non-null only between creation and dismissal of the location-services dialog. Because it is
     * static, it holds the Activity it was built with until it is dismissed.
     */
    private static AlertDialog mDialog;
    private static AlertDialog locIgnoredDialog;

    /**
     * 判断定位权限
     */
    public static boolean isLocationPermissionOpen(Context context) {

        // Only an exact PERMISSION_GRANTED counts; any denial code gives false.
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 判断定位服务是否开启
     * @return true 表示开启
     */
    public static boolean isLocServiceEnable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // 通过GPS卫星定位
        boolean gps = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 通过WLAN或移动网络确定的位置
        boolean network = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either provider is enough: with GPS off and network location on, the result is still
        // true.
        if (gps || network) {
            return true;
        }
        return false;
    }

    /**
     * 打开定位服务对话框
     */
    public static void showLocServiceDialog(final Activity context) {
        // A dialog that has not yet been dismissed is reused, so repeated calls do not stack
        // dialogs. The reused dialog keeps the Activity from its first build.
        if (mDialog == null) {
            mDialog = new AlertDialog.Builder(context)
                    .setTitle(context.getString(R.string.dialog_title_location_notopen))
                    .setMessage(context.getString(R.string.dialog_content_location_notopen))
                    .setPositiveButton(context.getString(R.string.dialog_btn_main_go_setting), new DialogInterface
                            .OnClickListener() {
                        @SensorsDataInstrumented
                        public void onClick(DialogInterface dialog, int which) {

                            Intent intent = new Intent();

                            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // If the location-source screen cannot be found, the catch falls back
                            // to the general settings page; a second failure is only logged.
                            try {
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException ex) {
                                // 打开系统设置
                                intent.setAction(Settings.ACTION_SETTINGS);
                                try {
                                    context.startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            SensorsDataAutoTrackHelper.trackDialog(dialog,which);

                        }
                    }).create();

        }
        // The cancel flags and dismiss listener are applied on every call, even to a reused
        // dialog. With no negative button and cancelling disabled, the user can leave only through
        // the positive button.
        mDialog.show();
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clearing the cache makes the next call rebuild the dialog with the caller's
                // Activity.
                mDialog = null;
            }
        });
    }

    /**
     * 提示去应用设置页开启定位权限
     */
    public static void showLocIgnoredDialog(final Activity context) {
        // Cached the same way as mDialog, and rebuilt only after a dismissal.
        if (locIgnoredDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setIcon(R.mipmap.ic_launcher);
            builder.setTitle(context.getString(R.string.dialog_title_location_permission_notopen));
            builder.setMessage(context.getString(R.string.dialog_content_location_permission_notopen));
            builder.setPositiveButton(context.getString(R.string.dialog_btn_main_go_setting), new DialogInterface
                    .OnClickListener() {
                @SensorsDataInstrumented
                public void onClick(DialogInterface dialog, int which) {

                    Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  //开启新的任务栈
                    // SDK 9 and above opens this app's detail page through a package URI. The else
                    // branch covers every older level through the settings app's legacy details
                    // screen.
                    if (Build.VERSION.SDK_INT >= 9) {
                        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    } else if (Build.VERSION.SDK_INT <= 8) {
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                        intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
                    }
                    context.startActivity(intent);
                    SensorsDataAutoTrackHelper.trackDialog(dialog,which);


                }
            });
            locIgnoredDialog = builder.create();
        }
        locIgnoredDialog.show();
        locIgnoredDialog.setCancelable(false);
        locIgnoredDialog.setCanceledOnTouchOutside(false);
        locIgnoredDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                locIgnoredDialog = null;
            }
        });
    }

    /**
     * 检查定位权限，检查方式取决于SDK版本 {@link android.os.Build.VERSION_CODES#M}.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean checkLocationPermission(Activity activity) {

        // Below Android M, PermissionChecker checks this process's own pid and uid. From M on,
        // ContextCompat.checkSelfPermission does the runtime check. Both return PERMISSION_GRANTED
        // or a denial code.
        int val = Build.VERSION.SDK_INT < Build.VERSION_CODES.M ? PermissionChecker.checkPermission(activity,
                Manifest.permission.ACCESS_FINE_LOCATION,
                android.os.Process.myPid(), android.os.Process.myUid(), activity.getPackageName())
                : ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        return (val == PackageManager.PERMISSION_GRANTED);
    }
}
