/*
 * Carries one feedback submission: the trip id, the bike code, the chosen type, the text and four
 * separate image slots.
 */
package com.welravel.bikehero.main.feedback.bean;

/**
 * Body of a feedback: the trip, the bike, the type, the text and up to four image addresses.
 */
public class FeedBackUpLoadBean {
    /**
     * Primitive long, so a feedback not tied to a trip goes out as 0 unless a caller sets it.
     */
    private long tripId;
    private String sysCode;
    /**
     * Kept as a String, while ForceFinshQuestionBean.ItemsBean.id is a long, so the chosen type's
     * id must be turned into text before it is set here.
     */
    private String typeId;
    private String feedDesc;
    /**
     * Images use four fixed fields instead of a list; slots left unset stay null, and a fifth
     * image has no place.
     */
    private String imgUrl1;
    private String imgUrl2;
    private String imgUrl3;
    private String imgUrl4;

    public long getTripId() {
        return tripId;
    }

    public void setTripId(long tripId) {
        this.tripId = tripId;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getFeedDesc() {
        return feedDesc;
    }

    public void setFeedDesc(String feedDesc) {
        this.feedDesc = feedDesc;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public String getImgUrl3() {
        return imgUrl3;
    }

    public void setImgUrl3(String imgUrl3) {
        this.imgUrl3 = imgUrl3;
    }

    public String getImgUrl4() {
        return imgUrl4;
    }

    public void setImgUrl4(String imgUrl4) {
        this.imgUrl4 = imgUrl4;
    }
}
