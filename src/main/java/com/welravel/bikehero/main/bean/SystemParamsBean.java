/*
 * Settings record inside the system-settings reply: a contact number, a count and a nested
 * ConfigMapBean of extra settings.
 */
package com.welravel.bikehero.main.bean;

/**
 * System settings, kept by MyUtils.savaSystemData.
 */
public class SystemParamsBean {
    private String contactMobile;
    /**
     * An int, so it reads 0 when never set.
     */
    private int reserveNum;
    private ConfigMapBean configMap;

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public int getReserveNum() {
        return reserveNum;
    }

    public void setReserveNum(int reserveNum) {
        this.reserveNum = reserveNum;
    }

    public ConfigMapBean getConfigMap() {
        return configMap;
    }

    public void setConfigMap(ConfigMapBean configMap) {
        this.configMap = configMap;
    }

    /**
     * Nested settings; only one key, isCompanyCardShow, is mapped here.
     */
    public static class ConfigMapBean {
        /**
         * Kept as a String, not a boolean, so callers compare the text value; it is null when
         * never set.
         */
        private String isCompanyCardShow;

        public String getIsCompanyCardShow() {
            return isCompanyCardShow;
        }

        public void setIsCompanyCardShow(String isCompanyCardShow) {
            this.isCompanyCardShow = isCompanyCardShow;
        }
    }
}
