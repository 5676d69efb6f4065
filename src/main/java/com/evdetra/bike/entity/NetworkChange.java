/*
 * Wraps one string describing a network change, given at construction and replaceable through the
 * setter; toString prints it for logging.
 */
package com.evdetra.bike.entity;

public class NetworkChange {
    private String networkChange;

    public String getNetworkChange() {
        return networkChange;
    }

    public void setNetworkChange(String networkChange) {
        this.networkChange = networkChange;
    }

    public NetworkChange(String networkChange) {
        this.networkChange = networkChange;
    }

    @Override
    public String toString() {
        return "NetworkChange [networkChange=" + networkChange + "]";
    }
}
