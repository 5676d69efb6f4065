/*
 * Replacement for the vendor tools library vc.thinker.tools (not served anywhere): a whole number
 * as display text.
 */
package vc.thinker.tools.b;

public class NumberFormatter {

    public static String format(int number) {
        return String.valueOf(number);
    }
}
