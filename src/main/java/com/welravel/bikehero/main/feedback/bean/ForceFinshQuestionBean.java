/*
 * Holds the reply listing feedback types for a forced finish; each item pairs the type's id and
 * name with a select flag that only the screen changes.
 */
package com.welravel.bikehero.main.feedback.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * Feedback types; select is only the choice on screen.
 */
public class ForceFinshQuestionBean extends BaseBean {
    /**
     * isSuccess and getSuccess both return this field, and it has no setter.
     */
    private boolean success;
    private String error;
    private String error_description;
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Element type also used by FeedbackTypeBean, so both lists share this shape.
     */
    public static class ItemsBean {
        /**
         * Primitive long, so a missing id reads as 0.
         */
        private long id;
        private String typeName;
        /**
         * Starts false on each new item; setSelect changes it only on this object.
         */
        private boolean select;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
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
