/*
 * Wrapper of the lock-sound list reply: success, error and error_description describe the call,
 * and items holds one ItemsBean per sound.
 */
package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * Response of the lock-sound list. ItemsBean.show is only the selection on screen.
 */
public class SoundListBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * getItems returns this same list, so edits made through the getter, such as toggling show,
     * change this bean.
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
     * One sound entry; it is static, so it can be built without an enclosing SoundListBean.
     */
    public static class ItemsBean {
        private long id;
        private String content;
        /**
         * Defaults to false, so a freshly read list starts with nothing selected unless the reply
         * carries the field.
         */
        private boolean show;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
