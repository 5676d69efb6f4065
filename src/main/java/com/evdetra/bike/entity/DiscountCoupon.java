/*
 * An immutable coupon row. The constructor sets its name, explanation, amount and deadline, all as
 * text, and the getters and toString read them back.
 */
package com.evdetra.bike.entity;

/**
 * A coupon shown on the coupon list.
 */
public class DiscountCoupon {

    private String name;
    private String explain;
    /**
     * Kept as a string, so the amount is shown exactly as given, with no arithmetic or formatting
     * here.
     */
    private String money;
    /**
     * Also plain text; nothing here parses it as a date.
     */
    private String deadline;

    public DiscountCoupon(String name, String explain, String money, String deadline) {
        this.name = name;
        this.explain = explain;
        this.money = money;
        this.deadline = deadline;
    }

    public String getName() {
        return name;
    }

    public String getExplain() {
        return explain;
    }

    public String getMoney() {
        return money;
    }

    public String getDeadline() {
        return deadline;
    }

    @Override
    public String toString() {
        return "DiscountCoupon{" +
                "name=" + name +
                ", explain=" + explain +
                ", money=" + money +
                ", deadline=" + deadline +
                '}';
    }
}
