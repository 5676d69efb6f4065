/*
 * Builds the body of a credit appeal: the id of the disputed credit record, the appeal text, and
 * up to three image URLs, all set through setters before sending.
 */
package com.welravel.bikehero.main.mycredit.bean;

/**
 * Body of a credit appeal.
 */
public class CommitAppealBean {
    /**
     * userIntegralId is a primitive long, so it reads 0 if never set instead of null.
     */
    private long userIntegralId;
    private String complainContent;
    /**
     * imgurl1 to imgurl3 are fixed slots, so a fourth image has no field; a slot that is not set
     * stays null.
     */
    private String imgurl1;
    private String imgurl2;
    private String imgurl3;

    public long getUserIntegralId() {
        return userIntegralId;
    }

    public void setUserIntegralId(long userIntegralId) {
        this.userIntegralId = userIntegralId;
    }

    public String getComplainContent() {
        return complainContent;
    }

    public void setComplainContent(String complainContent) {
        this.complainContent = complainContent;
    }

    public String getImgurl1() {
        return imgurl1;
    }

    public void setImgurl1(String imgurl1) {
        this.imgurl1 = imgurl1;
    }

    public String getImgurl2() {
        return imgurl2;
    }

    public void setImgurl2(String imgurl2) {
        this.imgurl2 = imgurl2;
    }

    public String getImgurl3() {
        return imgurl3;
    }

    public void setImgurl3(String imgurl3) {
        this.imgurl3 = imgurl3;
    }
}
