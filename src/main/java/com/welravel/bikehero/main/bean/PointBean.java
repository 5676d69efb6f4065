/*
 * Holds one track point made of a time, a longitude and a latitude; the fields run lon before lat,
 * and nothing here checks their ranges.
 */
package com.welravel.bikehero.main.bean;

import java.util.Date;

/**
 * One track point of UpLoadPointBean.pointList.
 */
public class PointBean {
    /**
     * Handed out by reference, so changes to it are shared.
     */
    private Date time;
    private double lon;
    private double lat;

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }
}
