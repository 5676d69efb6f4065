/*
 * Reply envelope of the version query: a success flag, an error code and description, and the
 * UpdataBean item, which is the only field with a setter. isSuccess and getSuccess return the same
 * field, so either name reads it.
 */
package com.welravel.bikehero.main.updata;

import com.welravel.bikehero.api.BaseBean;

/**
 * Reply of the version query.
 */
public class UpdataMessageBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    private UpdataBean item;

    public UpdataBean getItem() {
        return item;
    }

    public void setItem(UpdataBean item) {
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
