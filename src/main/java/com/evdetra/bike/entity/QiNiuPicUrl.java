/*
 * Holds the stored picture's address in one url field, with get, set and toString.
 */
package com.evdetra.bike.entity;

/**
 * Qiniu upload reply: the stored picture.
 */
public class QiNiuPicUrl {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "QiNiuPicUrl{" +
                "url=" + url +
                '}';
    }
}
