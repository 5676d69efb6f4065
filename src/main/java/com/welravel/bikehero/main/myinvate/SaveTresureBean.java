/*
 * Builds the body of a report: the position as lat and lon, a sysCode string, two address strings,
 * a saveBikeNY flag, and up to three image strings. All values are filled in through setters.
 */
package com.welravel.bikehero.main.myinvate;

/**
 * Body of a found-bike report.
 */
public class SaveTresureBean {
    /**
     * lat and lon are primitive doubles defaulting to 0.0, so a report whose position was never
     * set reads as 0,0 rather than missing.
     */
    private double lat;
    private double lon;
    private String sysCode;
    /**
     * locationAddress and reportAddress are two separate strings; setting one leaves the other
     * null.
     */
    private String locationAddress;
    private String reportAddress;
    /**
     * saveBikeNY defaults to false when it is not set.
     */
    private boolean saveBikeNY;
    /**
     * image1 to image3 are fixed slots, so at most three images fit; an unused slot stays null.
     */
    private String image1;
    private String image2;
    private String image3;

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

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        this.locationAddress = locationAddress;
    }

    public String getReportAddress() {
        return reportAddress;
    }

    public void setReportAddress(String reportAddress) {
        this.reportAddress = reportAddress;
    }

    public boolean isSaveBikeNY() {
        return saveBikeNY;
    }

    public void setSaveBikeNY(boolean saveBikeNY) {
        this.saveBikeNY = saveBikeNY;
    }

    public String getImage1() {
        return image1;
    }

    public void setImage1(String image1) {
        this.image1 = image1;
    }

    public String getImage2() {
        return image2;
    }

    public void setImage2(String image2) {
        this.image2 = image2;
    }

    public String getImage3() {
        return image3;
    }

    public void setImage3(String image3) {
        this.image3 = image3;
    }
}
