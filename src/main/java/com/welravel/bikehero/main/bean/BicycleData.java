/*
 * Holds one nearby bike: its sysCode, size, two prices and a latitude and longitude pair, all
 * stored and returned unchanged by plain accessors.
 */
package com.welravel.bikehero.main.bean;

/**
 * One bike near a point, as api/bicycle/findBicycleInfoByLocation returns it.
 */
public class BicycleData {
    private String sysCode;
    private String size;
    /**
     * price and vipPrice are separate doubles that both default to 0.0, so an unset price cannot
     * be told apart from a price of zero.
     */
    private double price;
    private double vipPrice;
    /**
     * Latitude and longitude are kept as given; nothing here checks their ranges or the order in
     * which callers pass them.
     */
    private double lat;
    private double lon;

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(double vipPrice) {
        this.vipPrice = vipPrice;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }
}
