/*
 * Wrapper of the system-settings reply: success and the two error fields describe the call, and
 * item carries the settings as a SystemParamsBean.
 */
package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of api/param/query_sys_set.
 */
public class SystemParams extends BaseBean {
    /**
     * Defaults to false until set.
     */
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Null until set, so test it, or the flag, before reading contactMobile or configMap from it.
     */
    private SystemParamsBean item;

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

    public SystemParamsBean getItem() {
        return item;
    }

    public void setItem(SystemParamsBean item) {
        this.item = item;
    }
}
