package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * Reply of the home message list.
 */
public class MessageHomeBaseBean extends BaseBean {
    private List<MessageData> items;

    public List<MessageData> getItems() {
        return items;
    }

    public void setItems(List<MessageData> items) {
        this.items = items;
    }
}
