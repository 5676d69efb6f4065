/*
 * Carries a list of VipBean entries alongside the success flag and error fields. Each entry holds
 * a single explain text.
 */
package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * The credit privileges.
 */
public class SingleVipBO extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * items stays null until set, so callers should check it before looping.
     */
    private List<VipBean> items;

    public List<VipBean> getItems() {
        return items;
    }

    public void setItems(List<VipBean> items) {
        this.items = items;
    }

    /**
     * VipBean holds just one string, explain, which stays null until set.
     */
    public static class VipBean {
        private String explain;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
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
