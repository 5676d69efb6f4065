package com.welravel.bikehero.main.set.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of the newest version name.
 */
public class NewVersionBean extends BaseBean {
    private ItemBean item;

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    public static class ItemBean {
        private String versionNumber;

        public String getVersionNumber() {
            return versionNumber;
        }

        public void setVersionNumber(String versionNumber) {
            this.versionNumber = versionNumber;
        }
    }
}
