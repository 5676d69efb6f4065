/*
 * Carries the number of unread messages in item, together with the usual success flag and error
 * fields.
 */
package com.welravel.bikehero.main.messagecenter.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Count of unread messages.
 */
public class NewMessageBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * item defaults to 0, so an unset count reads as no unread messages.
     */
    private int item;

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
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
