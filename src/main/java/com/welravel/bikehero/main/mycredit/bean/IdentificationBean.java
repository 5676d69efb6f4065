/*
 * Carries a list of identity items, each with a name, a states flag, a code, a content text and a
 * score, alongside the usual success flag and error fields.
 */
package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * The identity items that raise the credit score.
 */
public class IdentificationBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * items stays null until set, so callers should handle null before looping over it.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    public static class ItemsBean {
        private String integralName;
        /**
         * states defaults to false, so an item that never had it set reads as not done.
         */
        private boolean states;
        /**
         * code is a string key for the item; this class does not interpret it.
         */
        private String code;
        private String content;
        /**
         * intefralScore is a double defaulting to 0.0, so an unset item adds nothing to a sum of
         * scores.
         */
        private double intefralScore;

        public String getIntegralName() {
            return integralName;
        }

        public void setIntegralName(String integralName) {
            this.integralName = integralName;
        }

        public boolean isStates() {
            return states;
        }

        public void setStates(boolean states) {
            this.states = states;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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
