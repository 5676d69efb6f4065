/*
 * Stand-in for the Baidu map SDK (a renderer, not rebuilt): a change of map status, applied by
 * BaiduMap.setMapStatus / animateMapStatus.
 */
package com.baidu.mapapi.map;

public final class MapStatusUpdate {

    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
