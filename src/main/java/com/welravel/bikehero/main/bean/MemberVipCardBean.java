/*
 * Describes one card on sale with its id, name, price, face amount, discount price, image address,
 * presentDays and validity, each stored and returned unchanged by a plain accessor.
 */
package com.welravel.bikehero.main.bean;

/**
 * One card on sale: its price, face amount and validity.
 */
public class MemberVipCardBean {
    private Long id;
    private String cardName;
    /**
     * price is a primitive that defaults to 0.0, while cardAmount and discountPrice are boxed and
     * stay null when unset, so callers must null-check them before unboxing or a
     * NullPointerException follows.
     */
    private double price;
    private Double cardAmount;
    private Double discountPrice;
    private String imgUrl;
    /**
     * Kept as text rather than a number; nothing here parses or checks it.
     */
    private String presentDays;
    /**
     * Boxed and null when unset; auto-unboxing it into an int then throws.
     */
    private Integer cardEffectiveTime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public Double getCardAmount() {
        return cardAmount;
    }

    public void setCardAmount(Double cardAmount) {
        this.cardAmount = cardAmount;
    }

    public Double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(Double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPresentDays() {
        return presentDays;
    }

    public void setPresentDays(String presentDays) {
        this.presentDays = presentDays;
    }

    public Integer getCardEffectiveTime() {
        return cardEffectiveTime;
    }

    public void setCardEffectiveTime(Integer cardEffectiveTime) {
        this.cardEffectiveTime = cardEffectiveTime;
    }
}
