/*
 * An immutable request body holding a new address's name, text, slot and coordinates. Only
 * toString reads the fields back.
 */
package com.evdetra.bike.entity;

/**
 * Body of the request that saves a new frequent address. position is "leftAddress" or
 * "rightAddress".
 */
public class CreateFrequentAddress {
    private String name;
    private String address;
    private String position;
    /**
     * Boxed Doubles, so a coordinate can be left null.
     */
    private Double longitude;
    private Double latitude;

    public CreateFrequentAddress(String name, String address, String position, Double longitude, Double latitude) {
        this.name = name;
        this.address = address;
        this.position = position;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Lists all five fields, for logging.
     */
    @Override
    public String toString() {
        return "CreateFrequentAddress [name=" + name + ", address=" + address + ", position=" + position
                + ", longitude=" + longitude + ", latitude=" + latitude + "]";
    }
}
