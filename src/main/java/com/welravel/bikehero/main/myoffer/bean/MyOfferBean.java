package com.welravel.bikehero.main.myoffer.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * One page of the member's coupons.
 */
public class MyOfferBean extends BaseBean {
    private int totalPages;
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
}
