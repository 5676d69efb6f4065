/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): a line kept in its BaiduMap's overlay
 * list, with its points, colour and width.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {

    List<LatLng> points;
    int color;
    int width;

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }

    public int getWidth() {
        return width;
    }
}
