/*
 * Carries a plain reply envelope with read-only accessors; isSuccess and getSuccess return the
 * same flag, and with no setters this class itself never changes the fields.
 */
package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Plain response envelope (nickname, head image, identity upload, feedback, appeal).
 */
public class CurrencyBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;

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
