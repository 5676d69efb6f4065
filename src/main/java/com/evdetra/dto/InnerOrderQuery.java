/*
 * Holds the single trade number sent in an order query. It starts null, and toString prints it
 * unquoted, e.g. InnerOrderQuery{out_trade_no=null}.
 */
package com.evdetra.dto;

/**
 * Body of payment/v1.0/{weixin,alipay}/orderquery.
 */
public class InnerOrderQuery {

    private String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    @Override
    public String toString() {
        return "InnerOrderQuery{" +
                "out_trade_no=" + out_trade_no +
                '}';
    }
}
