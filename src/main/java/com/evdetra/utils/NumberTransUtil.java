package com.evdetra.utils;

/**
 * Conversions for the lock's frames.
 */
public class NumberTransUtil {

    /**
     * A packed BCD byte as a number: 0x12 gives 12.
     */
    public static int BCDtoDec(byte bcd) {
        return ((bcd >> 4) & 0x0F) * 10 + (bcd & 0x0F);
    }

    /**
     * One digit of a packed BCD byte: the high nibble when high is true, else the low one.
     */
    public static int BCDtoDec(byte bcd, boolean high) {
        return high ? (bcd >> 4) & 0x0F : bcd & 0x0F;
    }

    /**
     * Four bytes from offset, little-endian, read as an IEEE-754 float.
     */
    public static float byte2float(byte[] b, int offset) {
        int bits = (b[offset] & 0xFF) | (b[offset + 1] & 0xFF) << 8
                | (b[offset + 2] & 0xFF) << 16 | (b[offset + 3] & 0xFF) << 24;
        return Float.intBitsToFloat(bits);
    }
}
