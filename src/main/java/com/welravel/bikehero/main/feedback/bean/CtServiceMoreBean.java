package com.welravel.bikehero.main.feedback.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * The remaining questions of one question type.
 */
public class CtServiceMoreBean extends BaseBean {
    private List<CtServiceBean.CTServiceDes> items;

    public List<CtServiceBean.CTServiceDes> getItems() {
        return items;
    }

    public void setItems(List<CtServiceBean.CTServiceDes> items) {
        this.items = items;
    }
}
