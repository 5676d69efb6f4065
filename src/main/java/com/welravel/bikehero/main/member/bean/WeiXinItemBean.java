/*
 * Holds the WeChat pay parameters of one order as plain strings. Each field has a matching getter
 * and setter, and every field stays null until it is set.
 */
package com.welravel.bikehero.main.member.bean;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters of an order, as the server signs them.
 */
public class WeiXinItemBean {
    private String appId;
    private String partnerId;
    private String prepayId;
    /**
     * package is a Java keyword and cannot name a field, so the field is called package1 and Gson
     * maps it to and from the JSON key "package".
     */
    @SerializedName("package")
    private String package1;
    private String nonceStr;
    /**
     * Kept as a String rather than a number, so its text is stored exactly as it was set.
     */
    private String timeStamp;
    private String sign;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackage1() {
        return package1;
    }

    public void setPackage1(String package1) {
        this.package1 = package1;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
