/*
 * Holds the outcome of a forced finish: a success flag and two error texts, each readable but with
 * no setter.
 */
package com.welravel.bikehero.main.feedback.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Reply of a forced finish.
 */
public class FeedbackBean extends BaseBean {
    /**
     * isSuccess and getSuccess both read this one field.
     */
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
