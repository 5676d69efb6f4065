/*
 * Records one lock seen in a Bluetooth scan with its signal strength, position, address and
 * mobile. Identity rests on the MAC address alone, so hash sets and maps merge repeat sightings of
 * one lock.
 */
package com.welravel.bikehero.main.bean;

/**
 * One lock seen by the Bluetooth scan. Two beans with the same MAC address are equal.
 */
public class BlueDeviceBean {
    private String macAddress;
    private int bluetoothStrength;
    private double lat;
    private double lon;
    private String reportAddress;
    private String mobile;

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Changing the address of a bean already held in a hash set or map changes its hash, so
     * lookups for it then fail.
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public int getBluetoothStrength() {
        return bluetoothStrength;
    }

    public void setBluetoothStrength(int bluetoothStrength) {
        this.bluetoothStrength = bluetoothStrength;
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

    public String getReportAddress() {
        return reportAddress;
    }

    public void setReportAddress(String reportAddress) {
        this.reportAddress = reportAddress;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BlueDeviceBean)) {
            return false;
        }
        String other = ((BlueDeviceBean) o).macAddress;
        // Null and foreign types fail the instanceof test; two null addresses count as equal, and
        // strength and position are ignored.
        return macAddress == null ? other == null : macAddress.equals(other);
    }

    @Override
    public int hashCode() {
        // Null gives 0, otherwise the string's own hash, so beans equal by address always share a
        // hash code.
        return macAddress == null ? 0 : macAddress.hashCode();
    }
}
