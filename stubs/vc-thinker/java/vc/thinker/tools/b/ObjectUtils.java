/*
 * Replacement for the vendor tools library vc.thinker.tools (not served anywhere): null-safe
 * equality and display text. Null shows as "", a decimal number with at most two decimals and no
 * trailing zeros (2.0 -> "2", 7.5 -> "7.5", 1.234 -> "1.23").
 */
package vc.thinker.tools.b;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ObjectUtils {

    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String toText(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Double || value instanceof Float || value instanceof BigDecimal) {
            return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        }
        return String.valueOf(value);
    }
}
