package com.welravel.bikehero.main.userguide;

import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.main.set.bean.SetData;
import java.util.List;

/**
 * The user guide pages.
 */
public class GuideListBean extends BaseBean {
    private List<SetData> items;

    public List<SetData> getItems() {
        return items;
    }

    public void setItems(List<SetData> items) {
        this.items = items;
    }
}
