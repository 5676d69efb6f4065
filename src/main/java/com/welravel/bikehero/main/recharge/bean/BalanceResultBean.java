package com.welravel.bikehero.main.recharge.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * The member's balance.
 */
public class BalanceResultBean extends BaseBean {
    private Double item;

    public Double getItem() {
        return item;
    }

    public void setItem(Double item) {
        this.item = item;
    }
}
