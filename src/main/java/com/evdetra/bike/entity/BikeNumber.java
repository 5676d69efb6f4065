/*
 * Wraps a single bike number string so it can be passed around as one typed object.
 */
package com.evdetra.bike.entity;

public class BikeNumber {
    private String bikeNum;
    public String getBikeNum() {
        return bikeNum;
    }

    public void setBikeNum(String bikeNum) {
        this.bikeNum = bikeNum;
    }

    public BikeNumber(String bikeNum) {
        this.bikeNum = bikeNum;
    }
}
