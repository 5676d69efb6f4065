/*
 * Holds a single URL string that callers read through getUrl and replace through setUrl.
 */
package com.evdetra.bike.entity;

/**
 * Reply of personal_center/mall: the mall page.
 */
public class ShoppingStore {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        // A null url prints as "url=null", because string concatenation turns null into that text.
        return "ShoppingStore{" +
                "url=" + url +
                '}';
    }
}
