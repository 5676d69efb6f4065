/*
 * Holds the reply listing one question type's remaining questions, as CTServiceDes entries next to
 * the usual outcome flag and error texts.
 */
package com.welravel.bikehero.main.feedback.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * The remaining questions of one question type.
 */
public class CtServiceMoreBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Reuses CtServiceBean.CTServiceDes, so these entries have the same id, title and imageUrl
     * fields as the hot and common questions.
     */
    private List<CtServiceBean.CTServiceDes> items;

    public List<CtServiceBean.CTServiceDes> getItems() {
        return items;
    }

    public void setItems(List<CtServiceBean.CTServiceDes> items) {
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
