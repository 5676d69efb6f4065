/*
 * Carries the response to creating a recharge order: the success flag, the error code and
 * description, and an order item of the same type the card purchase uses. Only the item has a
 * setter; the other fields can only be read here.
 */
package com.welravel.bikehero.main.recharge.bean;

import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.main.member.bean.BuyCardItemBean;

/**
 * Response of a balance recharge order: its sn and the Alipay or WeChat pay data.
 */
public class PayBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    private BuyCardItemBean item;

    public BuyCardItemBean getItem() {
        return item;
    }

    public void setItem(BuyCardItemBean item) {
        this.item = item;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }
}
