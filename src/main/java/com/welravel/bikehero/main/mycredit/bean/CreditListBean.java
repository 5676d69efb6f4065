/*
 * Carries one page of credit records: the success flag, the error fields, totalPages and the rows
 * of this page. Each CreditListData row has a long id, a status string, an item name, a creation
 * time string, and a double score.
 */
package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * One page of credit records.
 */
public class CreditListBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * totalPages defaults to 0, so an unset value reports no further pages.
     */
    private int totalPages;
    /**
     * content stays null until set, which is separate from a page that came back empty.
     */
    private List<CreditListData> content;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<CreditListData> getContent() {
        return content;
    }

    public void setContent(List<CreditListData> content) {
        this.content = content;
    }

    public static class CreditListData {
        /**
         * id is a long; CommitAppealBean.userIntegralId is also a long, so a record id can be
         * passed to it without narrowing.
         */
        private long id;
        private String status;
        private String integralName;
        /**
         * createTime is kept as text, so it is shown as given and never parsed here.
         */
        private String createTime;
        /**
         * Field names double as key names for name-based mappers, so this integralScore and the
         * other beans' intefralScore must each stay spelled as they are.
         */
        private double integralScore;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIntegralName() {
            return integralName;
        }

        public void setIntegralName(String integralName) {
            this.integralName = integralName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public double getIntegralScore() {
            return integralScore;
        }

        public void setIntegralScore(double integralScore) {
            this.integralScore = integralScore;
        }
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
