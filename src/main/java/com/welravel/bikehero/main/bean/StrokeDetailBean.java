package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of the trip detail.
 */
public class StrokeDetailBean extends BaseBean {
    private OnGoing_TripBO item;

    public OnGoing_TripBO getItem() {
        return item;
    }

    public void setItem(OnGoing_TripBO item) {
        this.item = item;
    }
}
