/*
 * An immutable trip row. The constructor takes all eight values as strings, and the getters hand
 * them back unchanged, so any formatting of time, cost, duration or distance happens where the row
 * is built or shown.
 */
package com.evdetra.bike.entity;

/**
 * One row of the trip list, from a trip of core/orders: service = area, cost in fen, payState = state.
 */
public class Journey {

    private String time;
    private String bikeNumber;
    private String service;
    /**
     * Text in fen, e.g. "150" is 1.50 yuan; nothing here converts it.
     */
    private String cost;
    private String duration;
    private String distance;
    private String payState;
    private String orderNo;

    /**
     * All eight parameters are Strings, so passing two of them in the wrong order still compiles
     * and silently puts a value in the wrong field.
     */
    public Journey(String time, String bikeNumber, String service, String cost, String duration, String distance, String payState, String orderNo) {
        this.time = time;
        this.bikeNumber = bikeNumber;
        this.service = service;
        this.cost = cost;
        this.duration = duration;
        this.distance = distance;
        this.payState = payState;
        this.orderNo = orderNo;
    }

    public String getTime() {
        return time;
    }

    public String getBikeNumber() {
        return bikeNumber;
    }

    public String getService() {
        return service;
    }

    public String getCost() {
        return cost;
    }

    public String getDuration() {
        return duration;
    }

    public String getDistance() {
        return distance;
    }

    public String getPayState() {
        return payState;
    }

    public String getOrderNo() {
        return orderNo;
    }

    @Override
    public String toString() {
        return "Journey{" +
                "time=" + time +
                ", bikeNumber=" + bikeNumber +
                ", service=" + service +
                ", cost=" + cost +
                ", duration=" + duration +
                ", distance=" + distance +
                ", payState=" + payState +
                ", orderNo=" + orderNo +
                '}';
    }
}
