/*
 * Carries one page of balance log entries: the response's success flag and error fields, the total
 * page count and a list of entries, each with its time, a text and an amount. The success and
 * error fields have getters but no setters, so only code that writes the fields directly can fill
 * them.
 */
package com.welravel.bikehero.main.newwallet;

import com.welravel.bikehero.api.BaseBean;
import java.util.Date;
import java.util.List;

/**
 * One page of the balance log.
 */
public class BalanceBean extends BaseBean {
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
        private Date createTime;
        private String logInfo;
        /**
         * Boxed Double, so it is null when an entry carries no amount.
         */
        private Double logAmount;

        public Date getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Date createTime) {
            this.createTime = createTime;
        }

        public String getLogInfo() {
            return logInfo;
        }

        public void setLogInfo(String logInfo) {
            this.logInfo = logInfo;
        }

        public Double getLogAmount() {
            return logAmount;
        }

        public void setLogAmount(Double logAmount) {
            this.logAmount = logAmount;
        }
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Both isSuccess and getSuccess return the same flag, so either bean-style accessor name finds
     * it.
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
