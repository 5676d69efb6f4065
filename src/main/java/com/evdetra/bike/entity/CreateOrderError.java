/*
 * Holds an order-creation error text in the field result, exposed through getError, setError and
 * toString.
 */
package com.evdetra.bike.entity;

public class CreateOrderError {

    private String result;

    public String getError() {
        return result;
    }

    public void setError(String error) {
        this.result = error;
    }

    @Override
    public String toString() {
        return "CreateOrderError [error=" + result + "]";
    }
}
