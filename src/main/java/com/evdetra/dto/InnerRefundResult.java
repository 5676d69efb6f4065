package com.evdetra.dto;

/**
 * Reply of the deposit refund; result_code SUCCESS when refunded.
 */
public class InnerRefundResult {

    private String result_code;

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    @Override
    public String toString() {
        return "InnerRefundResult{" +
                "result_code=" + result_code +
                '}';
    }
}
