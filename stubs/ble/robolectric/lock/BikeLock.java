/*
 * Stand-in for a bike's Bluetooth lock (a device, test code, not rebuilt): a plain lock on the
 * host's Bluetooth as Robolectric models it (BluetoothAdapter, BluetoothDevice and BluetoothGatt
 * shadows). While powered it advertises to every LE scan every 100 ms. A GATT connection to its
 * MAC is answered as the host's stack would: connected, then the lock's service
 * (BluetoothUUID.BEILE_BIKE_SERVICE) with its write/notify characteristic (BEILE_BIKE_WRITE_DES).
 * It reads the frames the app writes (BTInteractUtil's layout: bytes 2-9 the bike number, 10 the
 * command, 11 the sequence) and answers the unlock command (4) for its own bike with a battery
 * notification (0x2) and the unlock result (0x3, byte 12 = 1 opened). lock() closes it and
 * notifies 0x8 with the time (BCD month, day, hour, minute in bytes 13-16), as BLEService parses.
 * A silent lock connects but never answers.
 */
package lock;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import com.evdetra.ble.BluetoothUUID;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.ConcurrentModificationException;
import java.util.List;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBluetoothGatt;

public class BikeLock {
    public static final byte UNLOCK = 4;

    private final String mac;
    private final String bikeNum;
    private final boolean answering;
    private final Handler air = new Handler(Looper.getMainLooper());
    private final List<byte[]> received = new ArrayList<byte[]>();
    private BluetoothDevice device;
    private BluetoothGatt gatt;
    private BluetoothGattCallback app;
    private BluetoothGattCharacteristic characteristic;
    private boolean open;
    private byte seq;

    private final Runnable advertise = new Runnable() {
        @Override
        public void run() {
            List<BluetoothAdapter.LeScanCallback> scans;
            try {
                scans = new ArrayList<BluetoothAdapter.LeScanCallback>(
                        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks());
            } catch (ConcurrentModificationException e) {
                scans = new ArrayList<BluetoothAdapter.LeScanCallback>();
            }
            for (BluetoothAdapter.LeScanCallback scan : scans) {
                scan.onLeScan(device, -60, new byte[0]);
            }
            air.postDelayed(this, 100);
        }
    };

    /** A lock that answers; silent() gives one that never does. */
    public BikeLock(String mac, String bikeNum) {
        this(mac, bikeNum, true);
    }

    private BikeLock(String mac, String bikeNum, boolean answering) {
        this.mac = mac;
        this.bikeNum = bikeNum;
        this.answering = answering;
    }

    public static BikeLock silent(String mac, String bikeNum) {
        return new BikeLock(mac, bikeNum, false);
    }

    public void powerOn() {
        device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        Shadows.shadowOf(device).setGattConnectionInterceptor(new org.robolectric.shadows.ShadowBluetoothDevice.BluetoothGattConnectionInterceptor() {
            @Override
            public void onNewGattConnection(BluetoothGatt newGatt) {
                connected(newGatt);
            }
        });
        air.post(advertise);
    }

    public void powerOff() {
        air.removeCallbacks(advertise);
    }

    /** The frames the app wrote to the lock, in order. */
    public synchronized List<byte[]> received() {
        return new ArrayList<byte[]>(received);
    }

    /** The commands (byte 10) of the frames the app wrote. */
    public synchronized List<Byte> commands() {
        List<Byte> commands = new ArrayList<Byte>();
        for (byte[] frame : received) {
            commands.add(frame[10]);
        }
        return commands;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    /** The rider closes the lock: it notifies 0x8 with the time it closed. */
    public synchronized void lock() {
        open = false;
        Calendar now = Calendar.getInstance();
        notifyApp(frame((byte) 0x8, seq, (byte) 1, bcd(now.get(Calendar.MONTH) + 1), bcd(now.get(Calendar.DAY_OF_MONTH)),
                bcd(now.get(Calendar.HOUR_OF_DAY)), bcd(now.get(Calendar.MINUTE))), 0);
    }

    private synchronized void connected(BluetoothGatt newGatt) {
        gatt = newGatt;
        ShadowBluetoothGatt shadow = Shadows.shadowOf(newGatt);
        app = shadow.getGattCallback();
        BluetoothGattService service = new BluetoothGattService(BluetoothUUID.BEILE_BIKE_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        characteristic = new BluetoothGattCharacteristic(BluetoothUUID.BEILE_BIKE_WRITE_DES,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        service.addCharacteristic(characteristic);
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(characteristic);
        shadow.setGattCallback(new Link(app));
        final BluetoothGatt link = newGatt;
        final BluetoothGattCallback callback = app;
        air.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onConnectionStateChange(link, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            }
        }, 300);
    }

    private synchronized void receive(byte[] frame) {
        received.add(frame.clone());
        if (!answering || frame.length < 12 || frame[10] != UNLOCK || !bikeNum.equals(new String(frame, 2, 8))) {
            return;
        }
        seq = frame[11];
        open = true;
        notifyApp(frame((byte) 0x2, (byte) 90), 100);
        notifyApp(frame((byte) 0x3, seq, (byte) 1), 400);
    }

    private void notifyApp(final byte[] frame, long delay) {
        final BluetoothGatt link = gatt;
        final BluetoothGattCallback callback = app;
        final BluetoothGattCharacteristic target = characteristic;
        if (link == null || Shadows.shadowOf(link).isClosed()) {
            return;
        }
        air.postDelayed(new Runnable() {
            @Override
            public void run() {
                target.setValue(frame);
                callback.onCharacteristicChanged(link, target, frame);
            }
        }, delay);
    }

    /** Header 0xAA 0x55, the bike number, the command, the data, then an XOR of all before. */
    private byte[] frame(byte command, byte... data) {
        byte[] frame = new byte[11 + data.length + 1];
        frame[0] = (byte) 0xAA;
        frame[1] = (byte) 0x55;
        System.arraycopy(bikeNum.getBytes(), 0, frame, 2, 8);
        frame[10] = command;
        System.arraycopy(data, 0, frame, 11, data.length);
        for (int i = 0; i < frame.length - 1; i++) {
            frame[frame.length - 1] ^= frame[i];
        }
        return frame;
    }

    private static byte bcd(int value) {
        return (byte) ((value / 10) << 4 | value % 10);
    }

    /** The app's GATT callback as the link delivers it; the lock reads what the app writes. */
    private class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback app;

        Link(BluetoothGattCallback app) {
            this.app = app;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            app.onCharacteristicRead(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            receive(characteristic.getValue());
            app.onCharacteristicWrite(gatt, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {
            app.onCharacteristicChanged(gatt, characteristic, value);
        }
    }
}
