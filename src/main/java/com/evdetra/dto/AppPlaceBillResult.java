/*
 * Carries the four strings of a place_bill reply as a mutable bean, with each field null until set
 * and none validated. Its out_trade_no keeps the snake_case name that InnerOrderQuery and
 * InnerUnifiedOrderResult also use, while the other fields are camelCase. toString prints the
 * values unquoted and shows a missing one as null.
 */
package com.evdetra.dto;

/**
 * Reply of place_bill.
 */
public class AppPlaceBillResult {

    private String resultCode;
    private String out_trade_no;
    private String prepayId;
    private String nonceStr;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    @Override
    public String toString() {
        return "AppPlaceBillResult{" +
                "resultCode=" + resultCode +
                ", out_trade_no=" + out_trade_no +
                ", prepayId=" + prepayId +
                ", nonceStr=" + nonceStr +
                '}';
    }
}
