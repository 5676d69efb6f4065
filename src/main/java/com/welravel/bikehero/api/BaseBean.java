package com.welravel.bikehero.api;

/**
 * Base of every response bean. Each bean carries its own envelope fields (success, error,
 * error_description); the base holds the error code of a refused binding and the text shown to
 * the user when a request failed.
 */
public class BaseBean {
    private int error_code;
    private String result;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
