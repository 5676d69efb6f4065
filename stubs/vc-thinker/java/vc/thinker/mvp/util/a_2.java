/*
 * Replacement for the vendor MVP library vc.thinker.mvp (not served anywhere): status bar helper.
 * The short name and its methods are the ones the app calls.
 */
package vc.thinker.mvp.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class a_2 {

    /** The theme's status bar colour (colorPrimaryDark), or the window's current one. */
    public static int c(Activity activity) {
        TypedValue value = new TypedValue();
        if (activity.getTheme().resolveAttribute(android.R.attr.colorPrimaryDark, value, true)) {
            return value.data;
        }
        return activity.getWindow().getStatusBarColor();
    }

    /** Tints the status bar with the colour. */
    public static void a(Activity activity, int color) {
        b(activity, color);
    }

    /** Sets the status bar colour. */
    public static void b(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /** Lays the content out under a transparent status bar (splash screens). */
    public static void b(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            b(activity, Color.TRANSPARENT);
        }
    }
}
