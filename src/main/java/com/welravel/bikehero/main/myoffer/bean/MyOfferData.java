/*
 * Holds one coupon: a source text, an amount, an expiry date, a remark and a count, each read and
 * written through its own getter and setter.
 */
package com.welravel.bikehero.main.myoffer.bean;

import java.util.Date;

/**
 * One coupon.
 */
public class MyOfferData {
    private String source;
    /**
     * amount is a double defaulting to 0.0, so it can hold fractional values.
     */
    private double amount;
    /**
     * expireDate is a mutable Date returned as the same reference, so changing the returned value
     * changes this coupon.
     */
    private Date expireDate;
    private String remark;
    /**
     * count is an int defaulting to 0 when it is not set.
     */
    private int count;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public Date getExpireDate() {
        return expireDate;
    }

    public void setExpireDate(Date expireDate) {
        this.expireDate = expireDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
