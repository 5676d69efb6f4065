/*
 * Carries one page of recharge records: the response's success flag and error fields, the total
 * page count and the records, each with its pay time, a payment type string and an amount. Only
 * the page count and the record list have setters; the success and error fields can be filled only
 * by code that writes them directly.
 */
package com.welravel.bikehero.main.newwallet;

import com.welravel.bikehero.api.BaseBean;
import java.util.Date;
import java.util.List;

/**
 * One page of the recharges.
 */
public class DetailBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * A primitive int, so if nothing sets it, it reads as 0 pages rather than null.
     */
    private int totalPages;
    private List<ContentBean> content;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {
        private Date payTime;
        private String paymentType;
        /**
         * Boxed Double, so a record without an amount leaves it null.
         */
        private Double amount;

        public Date getPayTime() {
            return payTime;
        }

        public void setPayTime(Date payTime) {
            this.payTime = payTime;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public void setPaymentType(String paymentType) {
            this.paymentType = paymentType;
        }

        public Double getAmount() {
            return amount;
        }

        public void setAmount(Double amount) {
            this.amount = amount;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the same flag as isSuccess, so either accessor name reaches it.
     */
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
