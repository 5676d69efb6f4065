/*
 * Holds one entry of the trip list: id, creation time, sysCode, payAmout, rideTime, couponAmount
 * and useTimeCardId, all stored and returned unchanged by plain accessors.
 */
package com.welravel.bikehero.main.bean;

import java.util.Date;

/**
 * One trip of the trip list.
 */
public class OnGoing_TripBO {
    /**
     * Boxed, so it stays null when absent, unlike the primitive amounts that default to zero.
     */
    private Long id;
    /**
     * The stored Date is handed out itself and can be changed through the returned reference.
     */
    private Date createTime;
    private String sysCode;
    private double payAmout;
    private int rideTime;
    private double couponAmount;
    /**
     * Boxed and null when unset, which keeps an unset value distinct from 0.
     */
    private Long useTimeCardId;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public double getPayAmout() {
        return payAmout;
    }

    public void setPayAmout(double payAmout) {
        this.payAmout = payAmout;
    }

    public int getRideTime() {
        return rideTime;
    }

    public void setRideTime(int rideTime) {
        this.rideTime = rideTime;
    }

    public double getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(double couponAmount) {
        this.couponAmount = couponAmount;
    }

    public Long getUseTimeCardId() {
        return useTimeCardId;
    }

    public void setUseTimeCardId(Long useTimeCardId) {
        this.useTimeCardId = useTimeCardId;
    }
}
