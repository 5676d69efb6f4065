/*
 * Holder for the sign-in reply: success and the error pair describe the call, and item carries the
 * access token and the phone number.
 */
package com.welravel.bikehero.main.bindphone;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of the sign-in by phone and SMS code: the access token for the password client.
 */
public class LoginBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Null when never set; the presenter reads it only after isSuccess returns true.
     */
    private ItemBean item;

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

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        /**
         * The presenter saves it under two preference keys right after a successful sign-in.
         */
        private String accessToken;
        /**
         * Not read by the presenter, which stores the number the user typed instead.
         */
        private String mobile;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
