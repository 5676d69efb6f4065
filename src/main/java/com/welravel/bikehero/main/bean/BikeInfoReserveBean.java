/*
 * Plain holder for a bike's system code, size, price text and VIP and login flags. The constructor
 * sets all five, and setters change them one at a time.
 */
package com.welravel.bikehero.main.bean;

public class BikeInfoReserveBean {
   private String size ;
   private boolean isLogin;
    private String sysCode ;
    private String price ;
    private boolean isVIP ;

    /**
     * The parameters come in the order sysCode, size, price, which differs from the field order.
     * Swapping the first two Strings still compiles and silently mixes them up.
     */
    public BikeInfoReserveBean(String sysCode, String size,String price,boolean isVIP,boolean isLogin) {
        this.size = size;
        this.sysCode = sysCode;
        this.price = price;
        this.isVIP = isVIP;
        this.isLogin = isLogin;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public String getSysCode() {
        return sysCode;
    }

    public void setSysCode(String sysCode) {
        this.sysCode = sysCode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isVIP() {
        return isVIP;
    }

    public void setVIP(boolean VIP) {
        isVIP = VIP;
    }

   
}
