package com.welravel.bikehero.utils;

import android.content.Context;
import android.view.View;

/**
 * Screen measures.
 */
public class ScreenUtil {

    /** Height of the screen in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Where the view's bottom edge is on the screen, in pixels from the top. */
    public static int getScreenViewBottomHeight(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return location[1] + view.getHeight();
    }
}
