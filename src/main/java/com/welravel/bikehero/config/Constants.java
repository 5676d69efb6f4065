package com.welravel.bikehero.config;

/**
 * Values the server sends that the screens compare against.
 */
public class Constants {
    /** authStatus of a member whose identity check passed. */
    public static final String PERSONAL_AUTH_STATUS_ITEM2 = "2";
}
