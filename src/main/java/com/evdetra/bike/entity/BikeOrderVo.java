package com.evdetra.bike.entity;

/**
 * The reply to a Bluetooth unlock ack.
 */
public class BikeOrderVo {
    private String result;
    private BikeOrder bikeOrder;

    public String getResult() {
        return result;
    }

    public BikeOrder getBikeOrder() {
        return bikeOrder;
    }
}
