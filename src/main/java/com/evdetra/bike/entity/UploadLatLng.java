/*
 * Bundles an order number, a distance string and a list of longitude and latitude points for
 * uploading a trip trace.
 */
package com.evdetra.bike.entity;

import java.util.List;

public class UploadLatLng {
    private String orderNo;
    private String distance;
    private List<Points> points;

    @Override
    public String toString() {
        return "UploadLatLng [orderNo=" + orderNo + ", distance=" + distance + ", points=" + points + "]";
    }

    public UploadLatLng(String orderNo, String distance, List<Points> points) {
        this.orderNo = orderNo;
        this.distance = distance;
        this.points = points;
    }

    public UploadLatLng() {
    }

    /**
     * Points has no toString, so the outer toString shows each point as class name and hash code
     * rather than its coordinates.
     */
    public static class Points {
        private String longitude;
        private String latitude;

        public Points(String longitude, String latitude) {
            this.longitude = longitude;
            this.latitude = latitude;
        }
    }
}
