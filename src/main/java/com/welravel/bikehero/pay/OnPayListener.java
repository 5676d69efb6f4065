package com.welravel.bikehero.pay;

/**
 * How a payment started through PayAgent ended.
 */
public interface OnPayListener {
    void onPaySuccess();

    void onPayFail(String code, String msg);
}
