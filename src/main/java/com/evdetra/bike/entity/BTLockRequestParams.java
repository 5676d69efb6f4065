package com.evdetra.bike.entity;

import com.google.gson.annotations.Expose;

import java.util.Date;

/**
 * Body of the Bluetooth unlock ack: the lock's answer as the app got it. result 1 is unlocked.
 */
public class BTLockRequestParams {
    @Expose
    private String bikeNo;
    @Expose
    private byte token;
    @Expose
    private Date date;
    @Expose
    private int result;

    public void setBikeNo(String bikeNo) {
        this.bikeNo = bikeNo;
    }

    public void setToken(byte token) {
        this.token = token;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
