/*
 * Replacement for the vendor tools library vc.thinker.tools (not served anywhere): shows a short
 * toast.
 */
package vc.thinker.tools.utils;

import android.content.Context;

public class ToastUtils {

    public static void showToast(Context context, String msg) {
        vc.thinker.tools.b.ToastUtils.show(context, msg);
    }
}
