/*
 * Stand-in for the BLE lock's GATT profile (a device, not rebuilt): the real UUIDs are set by the
 * lock firmware and are not in the code. These are placeholders with the same roles; NOTIFY_D is
 * the standard client characteristic configuration descriptor.
 */
package com.evdetra.ble;

import java.util.UUID;

public class BluetoothUUID {

    public static final UUID BEILE_BIKE_SERVICE = UUID.fromString("0000fee7-0000-1000-8000-00805f9b34fb");
    public static final UUID BEILE_BIKE_WRITE_DES = UUID.fromString("000036f5-0000-1000-8000-00805f9b34fb");
    public static final UUID SERVICE_LOCK = UUID.fromString("0000fee9-0000-1000-8000-00805f9b34fb");
    public static final UUID SERVICE_LOCK_WRITE = UUID.fromString("d44bc439-abfd-45a2-b575-925416129600");
    public static final UUID SERVICE_LOCK_NOTIFY = UUID.fromString("d44bc439-abfd-45a2-b575-925416129601");
    public static final UUID SERVICE_LOCK_NOTIFY_D = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
}
