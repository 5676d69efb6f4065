/*
 * Holds the nearby-bikes reply: a success flag, an error code and description, and a list of
 * BicycleData entries, each field read and written through a plain accessor.
 */
package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * Response of api/bicycle/findBicycleInfoByLocation.
 */
public class AllBicycleBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Null until set; getItems returns the same list object it was given, so edits through either
     * reference are shared.
     */
    private List<BicycleData> items;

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

    public List<BicycleData> getItems() {
        return items;
    }

    public void setItems(List<BicycleData> items) {
        this.items = items;
    }
}
