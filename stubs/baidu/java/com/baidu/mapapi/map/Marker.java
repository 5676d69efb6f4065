/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): a marker kept in its BaiduMap's
 * overlay list, with its position, icon, title and extra info.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {

    LatLng position;
    BitmapDescriptor icon;
    String title;
    float anchorX;
    float anchorY;
    int period;

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public int getPeriod() {
        return period;
    }
}
