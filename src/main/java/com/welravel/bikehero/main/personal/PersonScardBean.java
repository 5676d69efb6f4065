/*
 * Carries the response of the time-card promotion query: the success flag, the error code and
 * description, and an item holding one boolean that says whether the promotion is valid. Every
 * field has a plain getter and setter.
 */
package com.welravel.bikehero.main.personal;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of the time-card state.
 */
public class PersonScardBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Null when the response carries no item, so reading the promotion flag through it can throw.
     */
    private PersonScardData item;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public PersonScardData getItem() {
        return item;
    }

    public void setItem(PersonScardData item) {
        this.item = item;
    }

    public static class PersonScardData {
        /**
         * A primitive boolean, so an item without the flag reads as false.
         */
        private boolean timeCardPromotionValid;

        public boolean isTimeCardPromotionValid() {
            return timeCardPromotionValid;
        }

        public void setTimeCardPromotionValid(boolean timeCardPromotionValid) {
            this.timeCardPromotionValid = timeCardPromotionValid;
        }
    }
}
