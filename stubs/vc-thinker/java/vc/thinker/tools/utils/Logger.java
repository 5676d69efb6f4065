/*
 * Replacement for the vendor tools library vc.thinker.tools (not served anywhere): writes a debug
 * line to the Android log.
 */
package vc.thinker.tools.utils;

import vc.thinker.tools.b.LogUtils;

public class Logger {

    public static void log(String msg) {
        LogUtils.log(msg);
    }
}
