package com.welravel.bikehero.config;

/**
 * Flags shared by the screens.
 */
public class Config {
    /** True once a trip in riding state has been seen by the map home. */
    public static boolean haveTriping = false;
    /** Whether rides are paid: the trip list shows the paid or the free text. */
    public static boolean isNeadToPay = true;
}
