/*
 * Holds a titled list of pay-amount items with plain getters and setters and no checks; the list
 * is stored and returned as given.
 */
package com.welravel.bikehero.main.recharge.bean;

import com.welravel.bikehero.pay.bean.PayAmountItemBean;

import java.util.List;

public class RecharData {
    private List<PayAmountItemBean> moneyList;
    private String title;

    public List<PayAmountItemBean> getMoneyList() {
        return moneyList;
    }

    public void setMoneyList(List<PayAmountItemBean> moneyList) {
        this.moneyList = moneyList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
