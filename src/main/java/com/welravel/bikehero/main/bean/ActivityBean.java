/*
 * Holds the home banner reply as a success flag, an error code and description, and a list of
 * ItemsBean entries. Each ItemsBean carries one banner's type, skip flag, icon, title and page
 * address, and every accessor just reads or writes its field without checks.
 */
package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * Response of the home banners: type 1 top bar, type 2 floating icon.
 */
public class ActivityBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Stays null until set, so a caller must check it before iterating; a null list and an empty
     * list are different states here.
     */
    private List<ItemsBean> items;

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

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * One banner entry; per the class comment, type 1 is the top bar and type 2 the floating icon,
     * though nothing here rejects other values.
     */
    public static class ItemsBean {
        private int type;
        private boolean needSkip;
        private String icon;
        private String title;
        private String h5Url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public boolean isNeedSkip() {
            return needSkip;
        }

        public void setNeedSkip(boolean needSkip) {
            this.needSkip = needSkip;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }
    }
}
