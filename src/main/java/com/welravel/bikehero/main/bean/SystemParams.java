package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of api/param/query_sys_set.
 */
public class SystemParams extends BaseBean {
    private SystemParamsBean item;

    public SystemParamsBean getItem() {
        return item;
    }

    public void setItem(SystemParamsBean item) {
        this.item = item;
    }
}
