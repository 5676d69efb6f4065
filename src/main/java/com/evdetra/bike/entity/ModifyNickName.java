/*
 * Holds one user name string; the empty constructor leaves it null until setUser_name is called.
 */
package com.evdetra.bike.entity;

public class ModifyNickName {
    private String user_name;
    public ModifyNickName(String user_name) {
        this.user_name = user_name;
    }

    public ModifyNickName() {
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
