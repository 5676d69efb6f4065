/*
 * Carries one response page of trips: a success flag, an error code with its description for a
 * refused request, the total page count and the trips of that page. Each field has a plain getter
 * and setter, and the class holds no other logic.
 */
package com.welravel.bikehero.main.mystroke.bean;

import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.main.bean.OnGoing_TripBO;
import java.util.List;

/**
 * Response of the trip list, paged from 1.
 */
public class ItemStrokeBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Boxed Integer, so it stays null when the response leaves it out; a caller that unboxes it to
     * int must check for null first.
     */
    private Integer totalPages;
    private List<OnGoing_TripBO> content;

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

    public Integer getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public List<OnGoing_TripBO> getContent() {
        return content;
    }

    public void setContent(List<OnGoing_TripBO> content) {
        this.content = content;
    }
}
