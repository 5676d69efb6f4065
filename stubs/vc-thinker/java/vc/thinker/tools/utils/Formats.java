/*
 * Replacement for the vendor tools library vc.thinker.tools (not served anywhere): display text
 * for timestamps. Null shows as "".
 */
package vc.thinker.tools.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Formats {

    /** Epoch milliseconds as "yyyy-MM-dd HH:mm". */
    public static String formatTime(Long time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** Epoch milliseconds in the given pattern. */
    public static String format(Long time, String pattern) {
        if (time == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(time));
    }
}
