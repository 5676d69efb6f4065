package com.evdetra.utils;

import java.util.Random;

public class StringUtil {

    /**
     * A random string of the given length: digits only, or digits and letters.
     */
    public static String createRandom(boolean numberFlag, int length) {
        String table = numberFlag ? "1234567890" : "1234567890abcdefghijkmnpqrstuvwxyz";
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(table.charAt(random.nextInt(table.length())));
        }
        return sb.toString();
    }
}
