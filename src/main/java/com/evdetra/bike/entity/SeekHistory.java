/*
 * An immutable search-history row holding a place's name, its address and its AMap point.
 */
package com.evdetra.bike.entity;

import com.amap.api.services.core.LatLonPoint;

/**
 * One row of the search history.
 */
public class SeekHistory {
    private String name;
    private String address;
    /**
     * Stored as passed, not copied.
     */
    private LatLonPoint latLonPoint;

    public SeekHistory(String name, String address, LatLonPoint latLonPoint) {
        this.name = name;
        this.address = address;
        this.latLonPoint = latLonPoint;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }
}
