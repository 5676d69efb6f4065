/*
 * Holds the reply to marking a penalty read: a success flag plus an error code and its
 * description, each reached through a plain getter and setter pair with no checks or conversion.
 */
package com.welravel.bikehero.main.autopayment;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of marking a penalty read (envelope only).
 */
public class TimeoutMoneyBean extends BaseBean {
    /**
     * Defaults to false until set, so a reply that carries no success value reads as a failure.
     */
    private boolean success;
    private String error;
    private String error_description;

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
}
