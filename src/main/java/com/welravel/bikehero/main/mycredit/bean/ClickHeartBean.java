/*
 * Carries only the outcome of a like request: a success flag that defaults to false, plus an error
 * code and description.
 */
package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Reply of a like.
 */
public class ClickHeartBean extends BaseBean {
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
