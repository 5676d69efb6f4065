/*
 * Plain holder for one share message, filled from the items of a share-settings reply and read
 * back through its getters and setters.
 */
package com.welravel.bikehero.main.bean;

/**
 * One share text, keyed by code ("invite1", "active1").
 */
public class ShareSetBO {
    /**
     * Key of the text; it has no initializer, so it is null until set.
     */
    private String code;
    private String shareTitle;
    private String shareContent;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }
}
