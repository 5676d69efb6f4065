/*
 * Carries one page of the member's coupons as MyOfferData rows, with totalPages, the success flag
 * and the error fields.
 */
package com.welravel.bikehero.main.myoffer.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * One page of the member's coupons.
 */
public class MyOfferBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * totalPages defaults to 0 when unset. MyOfferActivity copies it, and pageNo < 0 then stops
     * further loading.
     */
    private int totalPages;
    /**
     * content stays null until set. MyOfferActivity skips a null list instead of adding it.
     */
    private List<MyOfferData> content;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<MyOfferData> getContent() {
        return content;
    }

    public void setContent(List<MyOfferData> content) {
        this.content = content;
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
