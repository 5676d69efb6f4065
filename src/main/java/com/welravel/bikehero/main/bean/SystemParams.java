package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of api/param/query_sys_set.
 */
public class SystemParams extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    private SystemParamsBean item;

    public SystemParamsBean getItem() {
        return item;
    }

    public void setItem(SystemParamsBean item) {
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
