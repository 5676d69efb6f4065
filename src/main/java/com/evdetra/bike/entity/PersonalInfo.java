/*
 * A mutable profile holder. It has a get and set pair for each of seven fields: name, phone,
 * verification state, portrait address and the two totals. toString prints them all.
 */
package com.evdetra.bike.entity;

/**
 * Reply of personal_center/user: profile and totals (metres, seconds); auth_state 0 = verified.
 */
public class PersonalInfo {

    private String user_name;
    private String phone;
    private String name;
    /**
     * An int, so if nothing sets it, it stays 0, which is the verified value.
     */
    private int auth_state;
    private String portrait_url;
    /**
     * Text in metres; a display in kilometres must parse it, e.g. "2500" is 2.5 km.
     */
    private String total_mileage;
    /**
     * Text in seconds, e.g. "5400" is 90 minutes; nothing here converts it.
     */
    private String total_cycling_time;

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getAuth_state() {
        return auth_state;
    }

    public void setAuth_state(int auth_state) {
        this.auth_state = auth_state;
    }

    public String getPortrait_url() {
        return portrait_url;
    }

    public void setPortrait_url(String portrait_url) {
        this.portrait_url = portrait_url;
    }

    public String getTotal_mileage() {
        return total_mileage;
    }

    public void setTotal_mileage(String total_mileage) {
        this.total_mileage = total_mileage;
    }

    public String getTotal_cycling_time() {
        return total_cycling_time;
    }

    public void setTotal_cycling_time(String total_cycling_time) {
        this.total_cycling_time = total_cycling_time;
    }

    /**
     * Includes the phone number and real name, so logging this object writes them out.
     */
    @Override
    public String toString() {
        return "PersonalInfo{" +
                "user_name=" + user_name +
                ", phone=" + phone +
                ", name=" + name +
                ", auth_state=" + auth_state +
                ", portrait_url=" + portrait_url +
                ", total_mileage=" + total_mileage +
                ", total_cycling_time=" + total_cycling_time +
                '}';
    }
}
