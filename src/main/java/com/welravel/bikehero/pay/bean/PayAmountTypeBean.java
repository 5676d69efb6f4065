/*
 * Reply envelope of the recharge amounts: a success flag, error fields and a list of RecharData
 * groups, which is the only field with a setter. isSuccess and getSuccess return the same flag,
 * and item is null when the reply omits the list.
 */
package com.welravel.bikehero.pay.bean;

import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.main.recharge.bean.RecharData;

import java.util.List;

/**
 * Response of the recharge amounts: titled groups of amounts.
 */
public class PayAmountTypeBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    private List<RecharData> item;

    public List<RecharData> getItem() {
        return item;
    }

    public void setItem(List<RecharData> item) {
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
