package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * A list of regions.
 */
public class SingleAreaBO extends BaseBean {
    private List<AdressBean> items;

    public List<AdressBean> getItems() {
        return items;
    }

    public void setItems(List<AdressBean> items) {
        this.items = items;
    }
}
