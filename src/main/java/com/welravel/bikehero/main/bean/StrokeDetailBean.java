/*
 * Wrapper of the trip-detail reply: success and the two error fields describe the call, and item
 * holds the trip as an OnGoing_TripBO.
 */
package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of the trip detail.
 */
public class StrokeDetailBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Null until set; read the flag before using it.
     */
    private OnGoing_TripBO item;

    /**
     * Named getSuccess rather than isSuccess, so callers use that name for the flag.
     */
    public boolean getSuccess() {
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

    public OnGoing_TripBO getItem() {
        return item;
    }

    public void setItem(OnGoing_TripBO item) {
        this.item = item;
    }
}
