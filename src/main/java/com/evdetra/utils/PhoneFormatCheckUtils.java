package com.evdetra.utils;

/**
 * Checks of a mobile number: mainland (11 digits beginning 13-19) or Hong Kong (8 digits).
 */
public class PhoneFormatCheckUtils {

    public static boolean isPhoneLegal(String str) {
        return isChinaPhoneLegal(str) || isHKPhoneLegal(str);
    }

    public static boolean isChinaPhoneLegal(String str) {
        return str != null && str.matches("^1[3-9]\\d{9}$");
    }

    public static boolean isHKPhoneLegal(String str) {
        return str != null && str.matches("^[569]\\d{7}$");
    }
}
