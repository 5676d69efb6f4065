/*
 * Holds the four strings of a place_bill request as a mutable bean with a getter and setter for
 * each. Nothing is checked, so any field may stay null. toString joins the raw values without
 * quotes and prints a missing one as null, e.g. billId=null.
 */
package com.evdetra.dto;

/**
 * Body of place_bill.
 */
public class AppPlaceBill {

    private String billId;
    private String clientIp;
    private String orderId;
    private String payType;

    public String getBillId() {
        return billId;
    }

    public void setBillId(String billId) {
        this.billId = billId;
    }

    public String getClientIp() {
        return clientIp;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    @Override
    public String toString() {
        return "AppPlaceBill{" +
                "billId=" + billId +
                ", clientIp=" + clientIp +
                ", orderId=" + orderId +
                ", payType=" + payType +
                '}';
    }
}
