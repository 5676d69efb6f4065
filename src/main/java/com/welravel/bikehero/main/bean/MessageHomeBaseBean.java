/*
 * Carries the home message list reply: a settable list of MessageData plus read-only success and
 * error fields, with isSuccess and getSuccess returning the same flag.
 */
package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * Reply of the home message list.
 */
public class MessageHomeBaseBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Null until set; getItems hands back the stored list itself.
     */
    private List<MessageData> items;

    public List<MessageData> getItems() {
        return items;
    }

    public void setItems(List<MessageData> items) {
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
