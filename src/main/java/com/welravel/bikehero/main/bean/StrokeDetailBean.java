package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of the trip detail.
 */
public class StrokeDetailBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    private OnGoing_TripBO item;

    public OnGoing_TripBO getItem() {
        return item;
    }

    public void setItem(OnGoing_TripBO item) {
        this.item = item;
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
