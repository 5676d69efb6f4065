package com.welravel.bikehero.main.messagecenter.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Count of unread messages.
 */
public class NewMessageBean extends BaseBean {
    private int item;

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }
}
