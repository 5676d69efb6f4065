/*
 * Carries one page of the points history: the success flag, the error fields, totalPages, and rows
 * of item name, creation time and score.
 */
package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * One page of the points history.
 */
public class IntegralHistroyBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * totalPages defaults to 0 when unset, so no further page appears to exist.
     */
    private int totalPages;
    /**
     * content is null until set; a null list and an empty page are different states.
     */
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
        private String integralName;
        /**
         * createTime is kept as a string, so it is neither parsed nor reformatted here.
         */
        private String createTime;
        /**
         * intefralScore is a double, so a row's score can be fractional or negative.
         */
        private double intefralScore;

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

        public double getIntefralScore() {
            return intefralScore;
        }

        public void setIntefralScore(double intefralScore) {
            this.intefralScore = intefralScore;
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
