/*
 * Carries one appeal in item, alongside the usual success flag and error fields. AppealDetailData
 * holds the appeal's status, the time it was filed, the credit item and score it disputes, when
 * the deduction happened, the appeal text, any reject reason, and up to three image URLs.
 */
package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * One credit appeal.
 */
public class AppealDetailBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * item stays null until set, so callers should check it before reading the appeal.
     */
    private AppealDetailData item;

    public AppealDetailData getItem() {
        return item;
    }

    public void setItem(AppealDetailData item) {
        this.item = item;
    }

    public static class AppealDetailData {
        /**
         * complainStatus is free text here, not an enum, so this class does no checking of its
         * values.
         */
        private String complainStatus;
        /**
         * complainTime and deductTime are plain strings, so no date parsing or formatting happens
         * in this class.
         */
        private String complainTime;
        private String integralName;
        /**
         * intefralScore is a double that defaults to 0.0 when it is not set.
         */
        private double intefralScore;
        private String deductTime;
        private String complainContent;
        /**
         * rejectReason stays null unless it is set, for example on an appeal that has no reason
         * attached.
         */
        private String rejectReason;
        /**
         * imgurl1 to imgurl3 are three fixed image slots, not a list; each unused slot is null, so
         * at most three images fit.
         */
        private String imgurl1;
        private String imgurl2;
        private String imgurl3;

        public String getComplainStatus() {
            return complainStatus;
        }

        public void setComplainStatus(String complainStatus) {
            this.complainStatus = complainStatus;
        }

        public String getComplainTime() {
            return complainTime;
        }

        public void setComplainTime(String complainTime) {
            this.complainTime = complainTime;
        }

        public String getIntegralName() {
            return integralName;
        }

        public void setIntegralName(String integralName) {
            this.integralName = integralName;
        }

        public double getIntefralScore() {
            return intefralScore;
        }

        public void setIntefralScore(double intefralScore) {
            this.intefralScore = intefralScore;
        }

        public String getDeductTime() {
            return deductTime;
        }

        public void setDeductTime(String deductTime) {
            this.deductTime = deductTime;
        }

        public String getComplainContent() {
            return complainContent;
        }

        public void setComplainContent(String complainContent) {
            this.complainContent = complainContent;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public void setRejectReason(String rejectReason) {
            this.rejectReason = rejectReason;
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

    /**
     * isSuccess and getSuccess read the same field, so either can be used.
     */
    public boolean isSuccess() {
        return success;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }
}
