/*
 * A mutable bean with four strings of the unified-order reply, each null until set and never
 * validated here. Field and accessor names keep the reply's snake_case, as in getPrepay_id.
 * toString prints every value unquoted.
 */
package com.evdetra.dto;

/**
 * The server's unified-order reply (for Alipay, prepay_id is the order string).
 */
public class InnerUnifiedOrderResult {

    private String result_code;
    private String out_trade_no;
    /**
     * What this holds depends on the channel: for Alipay it carries the whole order string, so
     * code that reads it must know which channel produced the reply.
     */
    private String prepay_id;
    private String nonce_str;

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public void setPrepay_id(String prepay_id) {
        this.prepay_id = prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public void setNonce_str(String nonce_str) {
        this.nonce_str = nonce_str;
    }

    @Override
    public String toString() {
        return "InnerUnifiedOrderResult{" +
                "result_code=" + result_code +
                ", out_trade_no=" + out_trade_no +
                ", prepay_id=" + prepay_id +
                ", nonce_str=" + nonce_str +
                '}';
    }
}
