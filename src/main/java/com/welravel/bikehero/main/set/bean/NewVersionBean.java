/*
 * Carries the reply to the newest-version query: the success flag and error fields of an envelope,
 * plus a nested item that holds the version as a string. The version is reached through
 * getItem().getVersionNumber().
 */
package com.welravel.bikehero.main.set.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of the newest version name.
 */
public class NewVersionBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Null when the reply carries no item, so getItem() has to be checked before the version is
     * read.
     */
    private ItemBean item;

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

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * Static nested, so it is built without an outer NewVersionBean; it keeps the version as text,
     * not as a number.
     */
    public static class ItemBean {
        private String versionNumber;

        public String getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }
    }
}
