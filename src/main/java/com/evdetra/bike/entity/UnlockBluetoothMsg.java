/*
 * Records the outcome of a Bluetooth lock or unlock attempt: the action, whether it succeeded and
 * the bike number. A device MAC, date and token byte can be set afterwards. It implements
 * Serializable, and its field types, Date, String, the enum and primitives, are serializable too,
 * so the whole object can be written out.
 */
package com.evdetra.bike.entity;

import java.io.Serializable;
import java.util.Date;

public class UnlockBluetoothMsg implements Serializable{

    private LOCK_TYPE lockType;
    private String deviceMac;
    private Date date;
    private boolean isSucceed;
    private String bikeNum;
    /**
     * A primitive byte, so it reads 0 until setToken is called.
     */
    private byte token;

    /**
     * Only action, success and bike number are set here; deviceMac and date stay null until their
     * setters run.
     */
    public UnlockBluetoothMsg(LOCK_TYPE lockType, boolean isSucceed, String bikeNum) {
        this.lockType = lockType;
        this.isSucceed = isSucceed;
        this.bikeNum = bikeNum;
    }

    public void setIsSucceed(boolean isSucceed) {
        this.isSucceed = isSucceed;
    }

    public boolean getIsSucceed() {
        return isSucceed;
    }

    public void setLockType(LOCK_TYPE lockType) {
        this.lockType = lockType;
    }

    public LOCK_TYPE getLockType() {
        return lockType;
    }

    public void setBikeNum(String bikeNum) {
        this.bikeNum = bikeNum;
    }

    public String getBikeNum() {
        return bikeNum;
    }

    public void setDeviceMac(String deviceMac) {
        this.deviceMac = deviceMac;
    }

    public String getDeviceMac() {
        return this.deviceMac;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setToken(byte token) {
        this.token = token;
    }

    public byte getToken() {
        return this.token;
    }

    public enum LOCK_TYPE{
        LOCK,UNLOCK
    }
}
