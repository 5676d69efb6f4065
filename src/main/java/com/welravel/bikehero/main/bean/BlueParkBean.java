package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * Response of api/pile/bluetooth_piles and api/pile/bluetooth_pile_list.
 */
public class BlueParkBean extends BaseBean {
    private List<BlueParkItemBean> items;

    public List<BlueParkItemBean> getItems() {
        return items;
    }

    public void setItems(List<BlueParkItemBean> items) {
        this.items = items;
    }
}
