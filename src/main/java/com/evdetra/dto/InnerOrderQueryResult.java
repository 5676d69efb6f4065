package com.evdetra.dto;

/**
 * Reply of the order query; result_code SUCCESS when paid.
 */
public class InnerOrderQueryResult {

    private String result_code;

    public String getResult_code() {
        return result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    @Override
    public String toString() {
        return "InnerOrderQueryResult{" +
                "result_code=" + result_code +
                '}';
    }
}
