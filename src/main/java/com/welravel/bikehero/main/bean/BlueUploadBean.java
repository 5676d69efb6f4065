/*
 * Wraps a list of BlueDeviceBean entries as bikeList, which stays null until setBikeList is
 * called.
 */
package com.welravel.bikehero.main.bean;

import java.util.List;

public class BlueUploadBean {

    private List<BlueDeviceBean> bikeList;

    public List<BlueDeviceBean> getBikeList() {
        return bikeList;
    }

    public void setBikeList(List<BlueDeviceBean> bikeList) {
        this.bikeList = bikeList;
    }
}
