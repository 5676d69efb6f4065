/*
 * An immutable event carrying the sending screen's name, the bike number, a result code, the order
 * number and the unit price.
 */
package com.evdetra.bike.entity;

/**
 * Sticky event: a bike was unlocked, by network or by Bluetooth.
 */
public class UnlockResultMsg {
    private String contextName;
    private String bikeNum;
    private int code;
    private String orderNo;
    private int unitPrice;

    /**
     * bikeNum and orderNo are both Strings, and code and unitPrice are both ints, so swapping
     * either pair compiles and goes unnoticed.
     */
    public UnlockResultMsg(String contextName, String bikeNum, int code, String orderNo, int unitPrice) {
        this.contextName = contextName;
        this.bikeNum = bikeNum;
        this.code = code;
        this.orderNo = orderNo;
        this.unitPrice = unitPrice;
    }

    public String getContextName() {
        return contextName;
    }

    public String getBikeNum() {
        return bikeNum;
    }

    public int getCode() {
        return code;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getUnitPrice() {
        return unitPrice;
    }
}
