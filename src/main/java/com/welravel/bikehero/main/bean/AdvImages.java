/*
 * Holds the start-page image reply: a success flag, an error code and description, and the list of
 * image URLs, each exposed through an unchecked getter and setter.
 */
package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * Response of api/param/start_page_img: the start-page image URLs.
 */
public class AdvImages extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Null until set; the list is handed out and replaced by reference, so a caller that changes
     * the returned list changes this bean's contents.
     */
    private List<String> items;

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

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
