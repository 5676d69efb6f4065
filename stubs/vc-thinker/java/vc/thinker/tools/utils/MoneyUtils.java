/*
 * Replacement for the vendor tools library vc.thinker.tools (not served anywhere): an amount as
 * display text, the same text as ObjectUtils.toText.
 */
package vc.thinker.tools.utils;

import vc.thinker.tools.b.ObjectUtils;

public class MoneyUtils {

    public static String format(Double amount) {
        return ObjectUtils.toText(amount);
    }
}
