/*
 * Carries a list of AdressBean regions alongside the usual success flag and error fields; the list
 * stays null until it is set.
 */
package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * A list of regions.
 */
public class SingleAreaBO extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Each element is an AdressBean, whose Long id may be null.
     */
    private List<AdressBean> items;

    public List<AdressBean> getItems() {
        return items;
    }

    public void setItems(List<AdressBean> items) {
        this.items = items;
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
