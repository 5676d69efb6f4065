package com.evdetra.bike.entity;

/**
 * Sticky EventBus event of the WeChat pay callback; type "succees" when paid.
 */
public class PaySuccees {

    private String type;

    public PaySuccees(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "PaySuccees{" +
                "type=" + type +
                '}';
    }
}
