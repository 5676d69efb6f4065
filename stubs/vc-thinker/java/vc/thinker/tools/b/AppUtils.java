/*
 * Replacement for the vendor tools library vc.thinker.tools (not served anywhere): app helpers
 * for date formats, input checks (mobile number, identity card number, Chinese name), network
 * state and image decoding.
 */
package vc.thinker.tools.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.util.Date;

import vc.thinker.tools.utils.Formats;

public class AppUtils {

    /** Epoch milliseconds as "yyyy-MM-dd". */
    public static String formatDate(Long time) {
        return Formats.format(time, "yyyy-MM-dd");
    }

    /** Epoch milliseconds as "yyyy.MM.dd". */
    public static String formatDotDate(Long time) {
        return Formats.format(time, "yyyy.MM.dd");
    }

    /** A date as "yyyy-MM-dd". */
    public static String formatDate(Date date) {
        return date == null ? "" : formatDate(date.getTime());
    }

    /** Called once when the home screen is created; it has nothing to do here. */
    public static void a(Context context) {
    }

    /** Decodes the image file scaled down by powers of two to fit maxWidth x maxHeight; null if it cannot be read. */
    public static Bitmap decodeFile(File file, int maxWidth, int maxHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sampleSize = 1;
        while (options.outWidth / sampleSize > maxWidth || options.outHeight / sampleSize > maxHeight) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isMobile(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /** An identity card number: 15 digits, or 17 digits and a digit or X. */
    public static boolean isIdCard(String idNumber) {
        return idNumber != null && idNumber.matches("\\d{15}|\\d{17}[0-9X]");
    }

    /** A name in Chinese characters (a middle dot allowed between parts). */
    public static boolean isChineseName(String name) {
        return name != null && name.matches("[\\u4e00-\\u9fa5]+([·•][\\u4e00-\\u9fa5]+)*");
    }

    /** Whether a network connection is up. */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
