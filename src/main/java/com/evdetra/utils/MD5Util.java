package com.evdetra.utils;

import java.security.MessageDigest;
import java.util.Map;
import java.util.SortedMap;

/**
 * The WeChat pay signature: the non-empty k=v pairs in key order joined with '&' (without
 * "sign"), then "&key=" and the merchant key, MD5 in upper-case hex.
 */
public class MD5Util {

    /**
     * Walking a sorted map makes the pairs come out in key order, which the signature depends on.
     */
    public static String createSign(String characterEncoding, SortedMap<Object, Object> parameters) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<Object, Object> entry : parameters.entrySet()) {
            Object v = entry.getValue();
            // Entries named "sign" and "key" are dropped, and so are null and empty values.
            // Example: {a=1, b=, c=3} gives "a=1&c=3&" before the key part is appended.
            if (v != null && !"".equals(v) && !"sign".equals(entry.getKey()) && !"key".equals(entry.getKey())) {
                sb.append(entry.getKey()).append('=').append(v).append('&');
            }
        }
        sb.append("key=").append(Constants.WX_App_Serect);
        return MD5Encode(sb.toString(), characterEncoding).toUpperCase();
    }

    public static String MD5Encode(String origin, String charsetname) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(origin.getBytes(charsetname));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns the signed byte into 0..255, so -1 becomes "ff"; %02x
                // pads 10 to "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // An unknown charset name surfaces here as an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
