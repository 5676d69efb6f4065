/*
 * Pairs a refresh flag with a bike number. The two-argument constructor sets both, while the empty
 * one leaves both null until the setters are used.
 */
package com.evdetra.bike.entity;

public class OtherHistoryBikeNumRefresh {
    /**
     * Boxed Boolean, so it is null, not false, on an instance made with the empty constructor.
     */
    private Boolean historyBikeNumRefresh;
    private String bikeNum;

    public Boolean getHistoryBikeNumRefresh() {
        return historyBikeNumRefresh;
    }

    public void setHistoryBikeNumRefresh(Boolean historyBikeNumRefresh) {
        this.historyBikeNumRefresh = historyBikeNumRefresh;
    }

    public OtherHistoryBikeNumRefresh(Boolean historyBikeNumRefresh, String bikeNum) {
        this.historyBikeNumRefresh = historyBikeNumRefresh;
        this.bikeNum = bikeNum;
    }

    public OtherHistoryBikeNumRefresh() {
    }

    public String getBikeNum() {
        return bikeNum;
    }

    public void setBikeNum(String bikeNum) {
        this.bikeNum = bikeNum;
    }

    @Override
    public String toString() {
        return "OtherHistoryBikeNumRefresh [historyBikeNumRefresh=" + historyBikeNumRefresh + ", bikeNum=" + bikeNum + "]";
    }

}
