/*
 * Replacement for the vendor tools library vc.thinker.tools (not served anywhere): the app's one
 * SharedPreferences store. A missing string reads as null.
 */
package vc.thinker.tools.b;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private static final String NAME = "config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String get(Context context, String key) {
        return sp(context).getString(key, null);
    }

    public static String get(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void put(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }

    public static void put(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }

    public static void put(Context context, String key, long value) {
        sp(context).edit().putLong(key, value).commit();
    }

    /** A missing value reads as 0. */
    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }

    /** A missing value reads as false. */
    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }
}
