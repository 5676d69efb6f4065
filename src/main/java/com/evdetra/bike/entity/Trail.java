/*
 * Holds a trip's route reply: the rider name, distance, duration and a list of latitude–longitude
 * points, all read-only.
 */
package com.evdetra.bike.entity;

import java.util.List;

/**
 * Reply of core/order/{orderNo}/trail: the rider, distance (m), duration (s) and the route.
 */
public class Trail {
    private String userName;
    /**
     * Whole metres and seconds, e.g. 1500 and 600 mean 1.5 km in 10 minutes.
     */
    private int distance;
    private int duration;
    /**
     * There is no setter, so this is null unless the reply filled it.
     */
    private List<PointLatLng> points;

    public String getUserName() {
        return userName;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<PointLatLng> getPoints() {
        return points;
    }

    public static class PointLatLng {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }
}
