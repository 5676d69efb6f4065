/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): a plain FrameLayout that keeps its
 * BaiduMap and draws no tiles. Like the real view it holds four child views (map surface, logo,
 * zoom controls, scale), so that callers may remove the ones they don't want by index.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class MapView extends FrameLayout {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
        addParts(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addParts(context);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addParts(context);
    }

    private void addParts(Context context) {
        addView(new View(context));
        addView(new ImageView(context));
        addView(new View(context));
        addView(new View(context));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }
}
