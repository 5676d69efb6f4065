/*
 * Stand-in for the BLE lock's command encoder (a device, not rebuilt). It builds frames in the
 * layout that BLEService.handlerBlueData parses: bytes 2-9 the 8-character bike number, byte 10
 * the command, byte 11 the sequence/token. Bytes 0-1 (header) and the last byte (checksum) are
 * set by the lock firmware and unknown here; this stand-in writes 0xAA 0x55 and an XOR sum.
 */
package com.evdetra.ble;

public class BTInteractUtil {

    public enum BusinessType {
        BUSINESS_BEILE_CHILDBIKE, BUSINESS_TYPE_2
    }

    public static byte[] getUnlockCommand(byte cmd, String bikeNum, byte seq) {
        byte[] frame = new byte[13];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) 0x55;
        byte[] num = bikeNum.getBytes();
        System.arraycopy(num, 0, frame, 2, Math.min(8, num.length));
        frame[10] = cmd;
        frame[11] = seq;
        for (int i = 0; i < 12; i++) {
            frame[12] ^= frame[i];
        }
        return frame;
    }

    public static String getBikeNumFromData(byte[] frame) {
        return new String(frame, 2, 8);
    }
}
