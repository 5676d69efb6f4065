/*
 * Replacement for the vendor tools library vc.thinker.tools (not served anywhere): display text
 * for values and timestamps. Null shows as "".
 */
package vc.thinker.tools.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import vc.thinker.tools.b.ObjectUtils;

public class Formats {

    public static String toText(Object value) {
        return ObjectUtils.toText(value);
    }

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
