/*
 * Carries one boxed Boolean login flag, set through the constructor or the setter; being boxed, it
 * can hold null as well as true or false.
 */
package com.evdetra.bike.entity;

public class LoginRefreshRidingStatus {
    private Boolean isLogined;

    public Boolean getIsLogined() {
        return isLogined;
    }

    public void setIsLogined(Boolean isLogined) {
        this.isLogined = isLogined;
    }

    public LoginRefreshRidingStatus(Boolean isLogined) {
        this.isLogined = isLogined;
    }

    @Override
    public String toString() {
        return "LoginRefreshRidingStatus [isLogined=" + isLogined + "]";
    }
    
}
