/*
 * Carries a Bluetooth event byte, -1 until set, and a success flag that starts false.
 */
package com.evdetra.bike.entity;

public class BluetoothMsg {
    public byte event = -1;
    public boolean isSucceed = false;
}
