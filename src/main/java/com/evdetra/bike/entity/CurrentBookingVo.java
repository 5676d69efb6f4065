/*
 * Describes the user's current bike reservation: whether one exists, which bike, the seconds left,
 * and a longitude and latitude pair.
 */
package com.evdetra.bike.entity;

public class CurrentBookingVo {
    private int booking;//预约状态，大于0有预约，等于0未预约
    /**
     * Nothing here ties this to booking, so a booking of 0 can sit beside a non-null bike number.
     */
    private String bookedBikeNo;
    private int remaining;//预约时间剩余秒数
    /**
     * Boxed Double, so longitude and latitude stay null when no position was supplied, unlike the
     * int fields, which default to 0.
     */
    private Double longitude;
    private Double latitude;


    public int getBooking() {
        return booking;
    }

    public void setBooking(int booking) {
        this.booking = booking;
    }

    public String getBookedBikeNo() {
        return bookedBikeNo;
    }

    public void setBookedBikeNo(String bookedBikeNo) {
        this.bookedBikeNo = bookedBikeNo;
    }


    public int getRemaining() {
        return remaining;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }


    @Override
    public String toString() {
        // Prints every field; null coordinates appear as the text null.
        return "CurrentBookingVo [booking=" + booking + ", bookedBikeNo=" + bookedBikeNo + ", remaining=" + remaining + ", longitude=" + longitude +
                ", latitude=" + latitude + "]";
    }

}
