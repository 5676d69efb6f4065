/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): a point of interest that a map click
 * reports.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapPoi {

    String name;
    LatLng position;

    public String getName() {
        return name;
    }

    public LatLng getPosition() {
        return position;
    }
}
