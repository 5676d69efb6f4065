/*
 * Holds the outcome of a server call: a success flag plus an error code and its description, each
 * with a getter and a setter. Until set, success is false and both strings are null.
 */
package com.welravel.bikehero.main.set.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Plain response envelope.
 */
public class CommonResutlBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;

    /**
     * A reply that carries no success value reads as false, since a boolean field defaults to
     * false.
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
}
