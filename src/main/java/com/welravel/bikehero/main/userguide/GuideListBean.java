/*
 * Reply envelope of the guide list: a success flag, error fields and the list of SetData pages,
 * which is the only field with a setter. isSuccess and getSuccess both return success.
 */
package com.welravel.bikehero.main.userguide;

import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.main.set.bean.SetData;
import java.util.List;

/**
 * The user guide pages.
 */
public class GuideListBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Null when the reply omits the list; UserGuideActivity.loadData hands whatever it receives
     * straight to the adapter.
     */
    private List<SetData> items;

    public List<SetData> getItems() {
        return items;
    }

    public void setItems(List<SetData> items) {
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
