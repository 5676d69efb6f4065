/*
 * Describes a ride in progress: the cycling flag, the order and bike numbers, how the lock was
 * opened and the device MAC. It also keeps trip duration and distance so far, the start
 * coordinates, the unit price and a cycling frequency. Each field is a plain getter and setter
 * pair.
 */
package com.evdetra.bike.entity;

public class CurrentCyclingVo {

    private int cycling;//骑行状态，大于0骑行中，等于0未骑行
    private String bikeOrderNo;
    private String cyclingBikeNo;
    /**
     * Kept as free text; this class checks no unlock type values.
     */
    private String unlockType;
    /**
     * Stored as a plain string; its format is not checked here.
     */
    private String mac;
    private int trip_duration;
    private int trip_distance;
    /**
     * startLon and startLat are boxed Doubles and stay null when no start point was supplied,
     * while the int fields default to 0.
     */
    private Double startLon;//开始经度
    private Double startLat;//开始纬度
    private int unit_price;
    /**
     * Has a getter and setter like the other fields but is absent from toString below.
     */
    private int cycling_frequency;

    public int getCycling_frequency() {
        return cycling_frequency;
    }

    public void setCycling_frequency(int cycling_frequency) {
        this.cycling_frequency = cycling_frequency;
    }

    public int getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(int unit_price) {
        this.unit_price = unit_price;
    }

    public Double getStartLon() {
        return startLon;
    }

    public void setStartLon(Double startLon) {
        this.startLon = startLon;
    }

    public Double getStartLat() {
        return startLat;
    }

    public void setStartLat(Double startLat) {
        this.startLat = startLat;
    }

    public int getCycling() {
        return cycling;
    }

    public void setCycling(int cycling) {
        this.cycling = cycling;
    }

    public String getBikeOrderNo() {
        return bikeOrderNo;
    }

    public void setBikeOrderNo(String bikeOrderNo) {
        this.bikeOrderNo = bikeOrderNo;
    }

    public String getCyclingBikeNo() {
        return cyclingBikeNo;
    }

    public void setCyclingBikeNo(String cyclingBikeNo) {
        this.cyclingBikeNo = cyclingBikeNo;
    }

    public String getUnlockType() {
        return unlockType;
    }

    public void setUnlockType(String unlockType) {
        this.unlockType = unlockType;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getTrip_duration() {
        return trip_duration;
    }

    public void setTrip_duration(int trip_duration) {
        this.trip_duration = trip_duration;
    }

    public int getTrip_distance() {
        return trip_distance;
    }

    public void setTrip_distance(int trip_distance) {
        this.trip_distance = trip_distance;
    }

    @Override
    public String toString() {
        // Leaves out cycling_frequency, so two rides that differ only there print alike.
        return "CurrentCyclingVo [cycling=" + cycling + ", bikeOrderNo=" + bikeOrderNo + ", cyclingBikeNo=" + cyclingBikeNo + ", unlockType=" +
                unlockType + ", mac=" + mac + ", trip_duration=" + trip_duration + ", trip_distance=" + trip_distance + ", startLon=" + startLon +
                ", startLat=" + startLat + ", unit_price=" + unit_price + "]";
    }
}
