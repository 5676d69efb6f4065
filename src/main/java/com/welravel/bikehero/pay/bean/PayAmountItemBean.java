/*
 * One recharge option from the server: its id, its amount and the text shown under it, plus the
 * success flag and error fields of a reply envelope, which have getters only. isSuccess and
 * getSuccess read the same field.
 */
package com.welravel.bikehero.pay.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * One amount the balance can be recharged with; description is the text shown under it (bonus).
 */
public class PayAmountItemBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    private Long id;
    /**
     * A double, for example 50.0. It is 0 when the reply lacks it, while id stays null.
     */
    private double amount;
    private String description;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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
