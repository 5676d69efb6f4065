/*
 * Holds the upload token for fault pictures in a single field, with get, set and toString.
 */
package com.evdetra.bike.entity;

/**
 * A Qiniu upload token (fault report).
 */
public class FaultQiNiuToken {

    private String uptoken;

    public String getUptoken() {
        return uptoken;
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }

    @Override
    public String toString() {
        return "FaultQiNiuToken{" +
                "uptoken=" + uptoken +
                '}';
    }
}
