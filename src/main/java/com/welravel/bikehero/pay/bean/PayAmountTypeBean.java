package com.welravel.bikehero.pay.bean;

import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.main.recharge.bean.RecharData;

import java.util.List;

/**
 * Response of the recharge amounts: titled groups of amounts.
 */
public class PayAmountTypeBean extends BaseBean {
    private List<RecharData> item;

    public List<RecharData> getItem() {
        return item;
    }

    public void setItem(List<RecharData> item) {
        this.item = item;
    }
}
