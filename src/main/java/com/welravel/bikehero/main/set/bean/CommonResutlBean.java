package com.welravel.bikehero.main.set.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Plain response envelope.
 */
public class CommonResutlBean extends BaseBean {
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
