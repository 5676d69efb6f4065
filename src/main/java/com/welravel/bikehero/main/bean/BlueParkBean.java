package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * Response of api/pile/bluetooth_piles and api/pile/bluetooth_pile_list.
 */
public class BlueParkBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    private List<BlueParkItemBean> items;

    public List<BlueParkItemBean> getItems() {
        return items;
    }

    public void setItems(List<BlueParkItemBean> items) {
        this.items = items;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }
}
