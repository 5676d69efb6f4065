/*
 * Stand-in for the AMap 3D map SDK (a renderer, not served): a marker icon, by resource id.
 */
package com.amap.api.maps.model;

public class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
