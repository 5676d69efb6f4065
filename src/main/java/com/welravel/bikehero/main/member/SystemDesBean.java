/*
 * Holds the reply carrying one piece of system text, wrapped in an item next to the outcome flag
 * and error texts.
 */
package com.welravel.bikehero.main.member;

import com.welravel.bikehero.api.BaseBean;

/**
 * A text of the system copy (lines split by CR LF).
 */
public class SystemDesBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * May be null, for example on a failed reply; getItem returns it unchecked.
     */
    private SystemDesData item;

    public SystemDesData getItem() {
        return item;
    }

    public void setItem(SystemDesData item) {
        this.item = item;
    }

    public static class SystemDesData {
        /**
         * Kept as one raw string, line breaks included; nothing here splits it.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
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
