/*
 * Plain holder filled from the response: the common success and error fields plus one
 * SkipIdentData item; no logic runs here.
 */
package com.welravel.bikehero.main.certifacation.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of the skip-verification info: whether the member may skip, and for how many days
 * riding stays free of verification.
 */
public class SkipIdentBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Null when the response carries no item.
     */
    private SkipIdentData item;

    public SkipIdentData getItem() {
        return item;
    }

    public void setItem(SkipIdentData item) {
        this.item = item;
    }

    public static class SkipIdentData {
        /**
         * Defaults to false when the response omits it.
         */
        private boolean show;
        /**
         * Defaults to 0 when the response omits it.
         */
        private int freeAuthDays;

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }

        public int getFreeAuthDays() {
            return freeAuthDays;
        }

        public void setFreeAuthDays(int freeAuthDays) {
            this.freeAuthDays = freeAuthDays;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the same flag as isSuccess.
     */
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
