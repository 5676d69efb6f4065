/*
 * Replacement for the vendor tools library vc.thinker.tools (not served anywhere): shows a short
 * toast.
 */
package vc.thinker.tools.b;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
