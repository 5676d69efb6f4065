/*
 * Wraps a single CityData in item alongside the success flag and error fields; item stays null
 * until it is set.
 */
package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * The cities: hot ones and all.
 */
public class SingleCityBO extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    private CityData item;

    public CityData getItem() {
        return item;
    }

    public void setItem(CityData item) {
        this.item = item;
    }

    /**
     * isSuccess and getSuccess read the same field.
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
