/*
 * Carries the balance query response: the success flag, the error code and description, and the
 * balance as a nullable Double. Only the balance has a setter.
 */
package com.welravel.bikehero.main.recharge.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * The member's balance.
 */
public class BalanceResultBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Boxed, so a response without a balance leaves it null.
     */
    private Double item;

    public Double getItem() {
        return item;
    }

    public void setItem(Double item) {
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
