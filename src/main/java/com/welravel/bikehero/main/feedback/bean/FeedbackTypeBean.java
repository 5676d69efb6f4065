/*
 * Holds the reply listing the feedback types of one feedback kind, with the usual outcome flag and
 * error texts.
 */
package com.welravel.bikehero.main.feedback.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * Feedback types of a feedback kind, the same items as the forced-finish list.
 */
public class FeedbackTypeBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Same element type as ForceFinshQuestionBean.items, so each entry also has a select flag that
     * screens can toggle.
     */
    private List<ForceFinshQuestionBean.ItemsBean> items;

    public List<ForceFinshQuestionBean.ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ForceFinshQuestionBean.ItemsBean> items) {
        this.items = items;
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
