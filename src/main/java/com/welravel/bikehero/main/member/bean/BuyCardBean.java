package com.welravel.bikehero.main.member.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Reply of buying a count card: the payment data.
 */
public class BuyCardBean extends BaseBean {
    private BuyCardItemBean item;

    public BuyCardItemBean getItem() {
        return item;
    }

    public void setItem(BuyCardItemBean item) {
        this.item = item;
    }
}
