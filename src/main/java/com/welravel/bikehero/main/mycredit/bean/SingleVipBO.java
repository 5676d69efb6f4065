package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * The credit privileges.
 */
public class SingleVipBO extends BaseBean {
    private List<VipBean> items;

    public List<VipBean> getItems() {
        return items;
    }

    public void setItems(List<VipBean> items) {
        this.items = items;
    }

    public static class VipBean {
        private String explain;

        public String getExplain() {
            return explain;
        }

        public void setExplain(String explain) {
            this.explain = explain;
        }
    }
}
