/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): an icon for a marker. It keeps what
 * it was made from (a resource id, a view or a bitmap) and draws nothing.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.view.View;

public final class BitmapDescriptor {

    final int resourceId;
    final View view;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, View view, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.view = view;
        this.bitmap = bitmap;
    }

    /** The drawable resource id, 0 when the descriptor was made from a view or a bitmap. */
    public int getResourceId() {
        return resourceId;
    }

    public View getView() {
        return view;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
