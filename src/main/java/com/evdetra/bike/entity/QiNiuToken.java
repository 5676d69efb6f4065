package com.evdetra.bike.entity;

/**
 * A Qiniu upload token (portrait and illegal-parking replies).
 */
public class QiNiuToken {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        return "QiNiuToken{" +
                "token=" + token +
                '}';
    }
}
