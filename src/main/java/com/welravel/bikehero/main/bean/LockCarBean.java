/*
 * Holds the promotion check reply: read-only success and error fields plus a settable LockCarData
 * item whose single flag tells whether the asked-for promotion is running.
 */
package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of the promotion check: whether the promotion of the code asked for is running.
 */
public class LockCarBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Null until set, so a reply without an item must be checked before isPromotionValid is read.
     */
    private LockCarData item;

    public LockCarData getItem() {
        return item;
    }

    public void setItem(LockCarData item) {
        this.item = item;
    }

    public static class LockCarData {
        /**
         * Defaults to false, so a missing value reads as a promotion that is not running.
         */
        private boolean promotionValid;

        public boolean isPromotionValid() {
            return promotionValid;
        }

        public void setPromotionValid(boolean promotionValid) {
            this.promotionValid = promotionValid;
        }
    }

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
