/*
 * A mutable request body for a fault report. The setters fill the bike number, user, picture
 * address, free text and fault list, and the getters and toString read them back.
 */
package com.evdetra.bike.entity;

/**
 * Body of maintenance/faultreport/record.
 */
public class FaultReport {

    private String bikeNo;
    private String user;
    private String url;
    private String description;
    /**
     * Codes of the chosen faults, boxed in a list.
     */
    private java.util.List<Integer> faults;

    public String getBikeNo() {
        return bikeNo;
    }

    public void setBikeNo(String bikeNo) {
        this.bikeNo = bikeNo;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public java.util.List<Integer> getFaults() {
        return faults;
    }

    /**
     * Stores the list as passed, not copied, so changes the caller makes afterwards show in this
     * report and in what is sent.
     */
    public void setFaults(java.util.List<Integer> faults) {
        this.faults = faults;
    }

    @Override
    public String toString() {
        return "FaultReport{" +
                "bikeNo=" + bikeNo +
                ", user=" + user +
                ", url=" + url +
                ", description=" + description +
                ", faults=" + faults +
                '}';
    }
}
