/*
 * Holds the reply of buying a member card: the outcome flag, error texts and the payment data
 * item.
 */
package com.welravel.bikehero.main.member.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Reply of buying a member card: the payment data.
 */
public class PayDetailBaseBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Same BuyCardItemBean type as BuyCardBean.item, so payment code can treat both purchase
     * replies alike.
     */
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
