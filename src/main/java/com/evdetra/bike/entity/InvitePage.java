/*
 * Holds the share page's address, title and body text as three plain strings, with get and set.
 */
package com.evdetra.bike.entity;

/**
 * Reply of personal_center/invite_page: the page to share.
 */
public class InvitePage {

    private String url;
    private String title;
    private String body;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    /**
     * Prints all three fields, for logs.
     */
    @Override
    public String toString() {
        return "InvitePage{" +
                "url=" + url +
                ", title=" + title +
                ", body=" + body +
                '}';
    }
}
