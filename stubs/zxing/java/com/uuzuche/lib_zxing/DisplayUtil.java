/*
 * Replacement for lib_zxing's DisplayUtil (com.uuzuche:lib_zxing, not served), written from its
 * callers: converts dp to pixels with the screen density.
 */
package com.uuzuche.lib_zxing;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
