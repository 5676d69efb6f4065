/*
 * Replacement for the vendor tools library vc.thinker.tools (not served anywhere): a value as
 * text, null as "".
 */
package vc.thinker.tools.b;

public class StringUtils {

    public static String valueOf(Object value) {
        return value == null ? "" : String.valueOf(value);
    }
}
