package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * Response of api/bicycle/findBicycleInfoByLocation.
 */
public class AllBicycleBean extends BaseBean {
    private List<BicycleData> items;

    public List<BicycleData> getItems() {
        return items;
    }

    public void setItems(List<BicycleData> items) {
        this.items = items;
    }
}
