/*
 * Keeps one shared user whose fields live in the "user" preferences. getInstance builds it on the
 * first call from the stored values. The setters change only memory, and saveUser writes all five
 * fields back. A change therefore lasts past a restart only if saveUser follows the setters.
 */
package com.evdetra.bike.entity;

import android.content.Context;
import android.content.SharedPreferences;

import com.evdetra.bike.application.BikeApplication;

/**
 * The signed-in user of this process. saveUser keeps it in the preferences, and getInstance
 * reads it back after a new start.
 */
public class User {
    private static final String PREFS = "user";
    /**
     * Created once per process by getInstance and shared from then on.
     */
    private static User instance;

    private boolean login;
    private int userIconID;
    private String token;
    private String userName;
    private String userNumber;

    /**
     * Synchronized, so two first calls cannot build two instances. With nothing stored, the user
     * is logged out, the icon is 0 and the strings are null.
     */
    public static synchronized User getInstance() {
        if (instance == null) {
            instance = new User();
            // BikeApplication.getContext must already return a context when this first runs.
            SharedPreferences sp = BikeApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            instance.login = sp.getBoolean("login", false);
            instance.userIconID = sp.getInt("userIconID", 0);
            instance.token = sp.getString("token", null);
            instance.userName = sp.getString("userName", null);
            instance.userNumber = sp.getString("userNumber", null);
        }
        return instance;
    }

    public static void saveUser(User user) {
        // apply writes in the background and returns at once. Putting a null string removes that
        // key, so it reads back as null.
        BikeApplication.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean("login", user.login)
                .putInt("userIconID", user.userIconID)
                .putString("token", user.token)
                .putString("userName", user.userName)
                .putString("userNumber", user.userNumber)
                .apply();
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }

    public void setUserIconID(int userIconID) {
        this.userIconID = userIconID;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNumber(String userNumber) {
        this.userNumber = userNumber;
    }
}
