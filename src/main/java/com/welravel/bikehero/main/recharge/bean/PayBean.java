package com.welravel.bikehero.main.recharge.bean;

import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.main.member.bean.BuyCardItemBean;

/**
 * Response of a balance recharge order: its sn and the Alipay or WeChat pay data.
 */
public class PayBean extends BaseBean {
    private BuyCardItemBean item;

    public BuyCardItemBean getItem() {
        return item;
    }

    public void setItem(BuyCardItemBean item) {
        this.item = item;
    }
}
