package com.welravel.bikehero.main.updata;

import com.welravel.bikehero.api.BaseBean;

/**
 * Reply of the version query.
 */
public class UpdataMessageBean extends BaseBean {
    private UpdataBean item;

    public UpdataBean getItem() {
        return item;
    }

    public void setItem(UpdataBean item) {
        this.item = item;
    }
}
