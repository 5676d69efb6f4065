/*
 * Holds one position as longitude and latitude, both fixed at construction. The constructor takes
 * longitude first, the reverse of AddressEntity.
 */
package com.welravel.bikehero.service.bean;

/**
 * A track point's position.
 */
public class MyPoint {
    private double lon;
    private double lat;

    public MyPoint(double lon, double lat) {
        this.lon = lon;
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public double getLat() {
        return lat;
    }
}
