package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * The cities: hot ones and all.
 */
public class SingleCityBO extends BaseBean {
    private CityData item;

    public CityData getItem() {
        return item;
    }

    public void setItem(CityData item) {
        this.item = item;
    }
}
