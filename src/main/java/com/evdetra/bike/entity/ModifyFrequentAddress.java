package com.evdetra.bike.entity;

/**
 * Body of the request that changes a saved frequent address. The slot stays as it was, so there
 * is no position here.
 */
public class ModifyFrequentAddress {
    private String name;
    private String address;
    private Double longitude;
    private Double latitude;

    public ModifyFrequentAddress(String name, String address, Double longitude, Double latitude) {
        this.name = name;
        this.address = address;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
