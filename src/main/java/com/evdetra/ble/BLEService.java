/*
 * Static facade over a lazily created singleton that wraps MyBluetoothManager and turns its events
 * and raw frames into listener calls. init creates the instance, hands the manager the instance's
 * main-looper handler, and registers a receiver for adapter on/off changes. The manager reports
 * connection and scan events through that handler, which forwards them by numeric code to
 * OnBLECallback and tracks the current or target device in mBLEDevice. Raw frames given to
 * handlerBlueData are parsed by the command byte at index 10 into result objects for
 * OnBLEInterfactResult, and lock notices are also posted as sticky EventBus events. Several static
 * methods use mInstance without a null check, so init must have run since the last
 * closeBLEService.
 */
package com.evdetra.ble;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.evdetra.bike.application.BikeApplication;
import com.evdetra.bike.entity.UnlockBluetoothMsg;
import com.evdetra.ble.blebusiness.BLEResult_BaseInfo;
import com.evdetra.ble.blebusiness.BLEResult_Bettery;
import com.evdetra.ble.blebusiness.BLEResult_GPSInfo;
import com.evdetra.ble.blebusiness.BLEResult_IMEI;
import com.evdetra.ble.blebusiness.BLEResult_Lock;
import com.evdetra.ble.blebusiness.BLEResult_SignalStrength;
import com.evdetra.ble.blebusiness.BLEResult_Unlock;
import com.evdetra.utils.L;
import com.evdetra.utils.NumberTransUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class BLEService {
    public static final String TAG = BLEService.class.getSimpleName();

    /**
     * Only ever set to false, in stopReadData.
     */
    private static boolean mStartRead = false;

    /**
     * Set to null by closeBLEService together with mInstance, so a fresh manager is only obtained
     * through a new instance.
     */
    private MyBluetoothManager mMyBluetoothManager;

    /**
     * Current device: cleared when connecting starts or a new target is set, and filled by a
     * successful connection or a scan hit whose address matches mDeviceMac.
     */
    private BluetoothDevice mBLEDevice;

    /**
     * Target MAC set by connectDevice and startDiscoveringDevice; scan results are compared to it
     * with an exact, case-sensitive equals.
     */
    private String mDeviceMac;

    /**
     * Lazily created by getInstance and reset to null by closeBLEService, which is what makes the
     * next init build a new service.
     */
    private static BLEService mInstance = null;

    private OnBLECallback mOnBLECallback;

    private OnBLEInterfactResult mOnBLEInterfactResult;

    /**
     * Static so that unRegisterReceiver can unregister the same object init registered.
     */
    private static MyBLEBroadcastReceiver mStatusReceiver;

    /**
     * Set to true when the adapter reports STATE_OFF and cleared again whenever handlerBlueData
     * starts parsing a frame.
     */
    private static boolean isClosed = false;

    private BLEService() {
        L.v(TAG, "BLEService()");
        mMyBluetoothManager = MyBluetoothManager.getInstance();
    }

    /**
     * Private lazy accessor; only init creates the instance, every other static method reads
     * mInstance directly.
     */
    private static BLEService getInstance() {
        if (mInstance == null) {
            mInstance = new BLEService();
            // Field initializers run before the constructor body, so mHandler already exists here
            // and this logs false.
            L.e(TAG, "mInstance.mHandler:" + (mInstance.mHandler == null));
        } else {
            L.e(TAG, "handlertest:" + getHandler());
        }
        return mInstance;
    }

    /**
     * Must be called before the setters and task methods, since they act on mInstance; calling it
     * again reuses the existing instance but registers the receiver again.
     */
    public static void init() {
        getInstance().mMyBluetoothManager.init(getHandler());
        if (mStatusReceiver == null) {
            mStatusReceiver = new MyBLEBroadcastReceiver();
        }
        IntentFilter filterBT = new IntentFilter();
        filterBT.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        BikeApplication.getContext().registerReceiver(mStatusReceiver, filterBT);
    }

    public static void stopReadData() {
        mStartRead = false;
    }

    /**
     * Bound to the main looper, so every OnBLECallback call happens on the UI thread no matter
     * which thread the manager posts from. Messages that arrive while no callback is set are
     * dropped, not queued.
     */
    protected Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            L.v(TAG, "MessageTypes:" + msg.what);
            BluetoothDevice connectedDevice;
            if (mOnBLECallback == null) {
                L.e(TAG, "mOnBLECallback == null");
                return;
            }
            switch (msg.what) {
                // Clears the remembered device first so isDeviceFound and getDevice report nothing
                // while a new connection is in progress.
                case 1001:
                    mBLEDevice = null;
                    mOnBLECallback.onBLEState_Connecting();
                    break;
                case 1002:
                    // msg.obj is expected to be a BluetoothDevice; any other type throws
                    // ClassCastException on the main thread.
                    connectedDevice = (BluetoothDevice) msg.obj;
                    if (connectedDevice == null) {
                        L.e(TAG, "connectedDevice == null");
                        return;
                    }
                    L.e(TAG, connectedDevice.getAddress() + "连接成功");
                    mBLEDevice = connectedDevice;
                    mOnBLECallback.onBLEState_Connect(mBLEDevice);
                    break;
                case 1003:
                    mOnBLECallback.onBLEState_Dsiconnecting();
                    break;
                case 1004:
                    mOnBLECallback.onBLEState_Disconnect();
                    break;
                case 1007:
                    connectedDevice = (BluetoothDevice) msg.obj;
                    if (connectedDevice == null) {
                        L.e(TAG, "connectedDevice == null");
                        return;
                    }
                    L.v(TAG, "newDevice:" + connectedDevice.getAddress() + "|" + "rssi:" + msg.arg1);
                    // Every scan result is reported first; the target callback fires in addition
                    // only on an exact MAC match.
                    mOnBLECallback.onBLEScan_NewDevice(connectedDevice);
                    if (mDeviceMac != null && connectedDevice.getAddress() != null
                            && mDeviceMac.equals(connectedDevice.getAddress())) {
                        mBLEDevice = connectedDevice;
                        mOnBLECallback.onBLEScan_TargetDeviceFound(mBLEDevice);
                        L.v(TAG, "TargetDeviceFound:" + connectedDevice.getAddress() + "|" + "rssi:" + msg.arg1);
                    } else {
                        L.v(TAG, "not equal:" + mDeviceMac + "|" + connectedDevice.getAddress());
                    }
                    break;
                case 1008:
                    connectedDevice = (BluetoothDevice) msg.obj;
                    if (connectedDevice == null) {
                        L.e(TAG, "connectedDevice == null");
                        return;
                    }
                    mOnBLECallback.onBLEScan_Pairing(connectedDevice);
                    break;
                case 1009:
                    connectedDevice = (BluetoothDevice) msg.obj;
                    if (connectedDevice == null) {
                        L.e(TAG, "connectedDevice == null");
                        return;
                    }
                    mOnBLECallback.onBLEScan_Paired(connectedDevice);
                    break;
                case 1010:
                    connectedDevice = (BluetoothDevice) msg.obj;
                    if (connectedDevice == null) {
                        L.e(TAG, "connectedDevice == null");
                        return;
                    }
                    mOnBLECallback.onBLEScan_Unpaired(connectedDevice);
                    break;
                case 1011:
                    mOnBLECallback.onBLEScan_DiscoveryFinished();
                    break;
                case 1012:
                    // Only arg1 == 1 counts as available; 0 or any other value reports false.
                    boolean isAvail = msg.arg1 == 1 ? true : false;
                    mOnBLECallback.onBLEState_BusinessAvail(isAvail);
                    break;
            }
        }
    };

    /**
     * Frame layout used by all cases: bytes 2..9 are an 8-byte bike number, byte 10 the command,
     * and byte 11 usually a token; later bytes depend on the command. Results reach the listener
     * synchronously on the calling thread.
     */
    public static void handlerBlueData(byte[] recebuf) {
        if (mInstance == null) {
            L.e(TAG, "mInstance == null");
            return;
        }
        // Accepts 11 to 21 bytes: at least 11 so index 10 (the command) exists. Individual cases
        // check the length again for the fields they read.
        if (recebuf.length <= 10 || recebuf.length >= 22) {
            L.e(TAG, "Data length error.");
            return;
        }
        try {
            isClosed = false;
            byte signIn = recebuf[10];
            byte[] bnumByte = new byte[8];
            for (int i = 0; i < 8; i++) {
                bnumByte[i] = recebuf[i + 2];
            }
            // Decoded with the platform default charset.
            String bnumString = new String(bnumByte);
            L.w(TAG, "send sign out:" + signIn);
            switch (signIn) {
                case (byte) 0x2://电量信息
                    BLEResult_Bettery msgBet = new BLEResult_Bettery();
                    // Battery level is the raw signed byte at index 11.
                    msgBet.bettery = recebuf[11];
                    msgBet.bikeNum = bnumString;
                    msgBet.token = recebuf[11];
                    msgBet.type = 2;
                    L.v(TAG, "send unlock msg by interface." + msgBet.type);
                    if (mInstance.mOnBLEInterfactResult == null) {
                        L.v(TAG, "mInstance.mOnBLEInterfactResult == null");
                        return;
                    }
                    mInstance.mOnBLEInterfactResult.onResult(msgBet);
                    break;
                case (byte) 0x3:   // 开锁完成通知
                    // A frame of 11 or 12 bytes passes the outer length check but throws here; the
                    // outer catch logs it and no result is sent.
                    byte isOpen = recebuf[12];
                    BLEResult_Unlock msg = new BLEResult_Unlock();
                    msg.isUnlockSucc = isOpen == 1 ? true : false;
                    msg.bikeNum = bnumString;
                    msg.token = recebuf[11];
                    msg.type = 3;
                    L.v(TAG, "send unlock msg by interface." + msg.type);
                    if (mInstance.mOnBLEInterfactResult == null) {
                        L.v(TAG, "mInstance.mOnBLEInterfactResult == null");
                        return;
                    }
                    mInstance.mOnBLEInterfactResult.onResult(msg);
                    break;
                case (byte) 0x5:  //获取骑行基本信息
                    // Only the type is set; no fields are read from the frame for this command.
                    BLEResult_BaseInfo blemsg = new BLEResult_BaseInfo();
                    blemsg.type = 5;
                    if (mInstance.mOnBLEInterfactResult == null) {
                        L.v(TAG, "mInstance.mOnBLEInterfactResult == null");
                        return;
                    }
                    mInstance.mOnBLEInterfactResult.onResult(blemsg);
                    break;
                case (byte) 0x8:  // 关锁通知
                    // Indexes 13..16 hold the lock time, so at least 17 bytes are needed.
                    if (recebuf.length < 17) {
                        L.e(TAG, "BT_RESPONSE_LOCKNOTIFY length is:" + recebuf.length);
                        return;
                    }
                    byte lockTimeNum[] = new byte[4];
                    for (int i = 0; i < 4; i++) {
                        lockTimeNum[i] = recebuf[i + 13];
                    }
                    String lockTimeS = "";
                    lockTimeS += NumberTransUtil.BCDtoDec(lockTimeNum[0]) + "-"
                            + NumberTransUtil.BCDtoDec(lockTimeNum[1]) + " "
                            + NumberTransUtil.BCDtoDec(lockTimeNum[2]) + ":"
                            + NumberTransUtil.BCDtoDec(lockTimeNum[3]);
                    L.v(TAG, "lockTime:" + lockTimeS);
                    // The pattern has no year, so SimpleDateFormat sets the parsed date to 1970;
                    // if parsing fails the current time is used instead, so date is never null.
                    SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                    Date lockTime = null;
                    try {
                        lockTime = format.parse(lockTimeS);
                    } catch (Exception e) {
                        L.e(TAG, e.toString());
                        lockTime = new Date();
                    }
                    // The interface result is optional, but the EventBus post below happens
                    // whether or not a listener is set.
                    if (mInstance.mOnBLEInterfactResult != null) {
                        BLEResult_Lock msglock = new BLEResult_Lock();
                        msglock.token = recebuf[11];
                        msglock.type = 8;
                        msglock.date = lockTime;
                        msglock.bikeNum = bnumString;
                        msglock.isSucc = recebuf[12] == 1 ? true : false;
                        L.v(TAG, "send lock msg out." + msglock.type);
                        mInstance.mOnBLEInterfactResult.onResult(msglock);
                    }
                    UnlockBluetoothMsg msgLock = new UnlockBluetoothMsg(UnlockBluetoothMsg.LOCK_TYPE.LOCK, recebuf[12] == 1 ? true : false, bnumString);
                    msgLock.setToken(recebuf[11]);
                    msgLock.setDate(lockTime);
                    L.v(TAG, "send lock msg by eventbus.");
                    // Sticky, so a subscriber registering later still receives the most recent
                    // lock notice.
                    EventBus.getDefault().postSticky(msgLock);
                    break;
                case (byte) 0xA:
                    break;
                case (byte) 0xB:
                    NumberTransUtil.byte2float(recebuf, 11);
                    NumberTransUtil.byte2float(recebuf, 15);
                    break;
                case (byte) 0x21://信号测试结果
                    // Exactly 13 bytes: token at 11 and strength at 12.
                    if (recebuf.length != 13) {
                        L.e(TAG, "BT_TEST_RESPONSE_SIGNALSTRENGTH length is:" + recebuf.length);
                        return;
                    }
                    if (mInstance == null || mInstance.mOnBLEInterfactResult == null) {
                        return;
                    }
                    BLEResult_SignalStrength signalStrength = new BLEResult_SignalStrength();
                    signalStrength.type = 32;
                    signalStrength.strength = recebuf[12];
                    signalStrength.token = recebuf[11];
                    signalStrength.bikeNum = bnumString;
                    L.v(TAG, "send lock msg out.");
                    if (mInstance.mOnBLEInterfactResult == null) {
                        L.e(TAG, "mInstance.mOnBLEInterfactResult == null.return");
                        return;
                    }
                    mInstance.mOnBLEInterfactResult.onResult(signalStrength);
                    break;
                case (byte) 0x23: //IMEI
                    // Exactly 20 bytes: token at 11 and eight IMEI bytes at 12..19.
                    if (recebuf.length != 20) {
                        L.e(TAG, "BT_TEST_RESPONSE_IMEI length is:" + recebuf.length);
                        return;
                    }
                    String buff = "";
                    // Each byte contributes two conversions, one with true and one with false,
                    // appended in that order.
                    for (int i = 0; i < 8; i++) {
                        buff += NumberTransUtil.BCDtoDec(recebuf[i + 12], true);
                        buff += NumberTransUtil.BCDtoDec(recebuf[i + 12], false);
                    }
                    L.v(TAG, "IMEI origin:" + buff);
                    // Keeps the first 15 characters; if the built string is shorter, substring
                    // throws and the outer catch logs it without sending a result.
                    String imei = buff.substring(0, 15);
                    if (mInstance == null || mInstance.mOnBLEInterfactResult == null) {
                        return;
                    }
                    BLEResult_IMEI imeiResult = new BLEResult_IMEI();
                    imeiResult.type = 35;
                    imeiResult.IMEI = imei;
                    imeiResult.bikeNum = bnumString;
                    imeiResult.token = recebuf[11];
                    mInstance.mOnBLEInterfactResult.onResult(imeiResult);
                    break;

                case (byte) 0x25: //gps信息
                    // Exactly 15 bytes: satellite count at 12, available count at 13, located flag
                    // at 14 where only 1 means located.
                    if (recebuf.length != 15) {
                        L.e(TAG, "BT_TEST_RESPONSE_GPSINFO length is:" + recebuf.length);
                        return;
                    }
                    if (mInstance == null || mInstance.mOnBLEInterfactResult == null) {
                        return;
                    }
                    BLEResult_GPSInfo GPSResult = new BLEResult_GPSInfo();
                    GPSResult.type = 37;
                    GPSResult.availavableSatelliteNum = recebuf[13];
                    GPSResult.satelliteNum = recebuf[12];
                    GPSResult.isLocated = recebuf[14] == 1 ? true : false;
                    GPSResult.bikeNum = bnumString;
                    GPSResult.token = recebuf[11];
                    mInstance.mOnBLEInterfactResult.onResult(GPSResult);
                    break;
                default:
                    L.e(TAG, "No type adapt to protocol.");
                    break;
            }
        } catch (Exception ex) {
            L.e(TAG, ex.toString());
        }
    }

    /**
     * True only when the remembered device's address equals deviceMac exactly; a null deviceMac or
     * no remembered device gives false.
     */
    public static boolean isDeviceFound(String deviceMac, BTInteractUtil.BusinessType businessType) {
        return mInstance.mBLEDevice != null && mInstance.mBLEDevice.getAddress() != null && deviceMac != null && deviceMac.equals(mInstance.mBLEDevice.getAddress());
    }

    public static String getDeviceName() {
        return mInstance.mBLEDevice != null ? mInstance.mBLEDevice.getName() : null;
    }

    /**
     * Reads the adapter held by the manager, so it returns false before init or after
     * closeBLEService even when Bluetooth is on.
     */
    public static boolean isBLEServiceEnabled() {
        boolean isEnabled = false;
        if (mInstance == null) {
            L.v(TAG, "isBLEEnabled():false:mInstance == null");
            return isEnabled;
        }
        BluetoothAdapter adapter = mInstance.mMyBluetoothManager.getmBluetoothAdapter();
        if (adapter == null) {
            L.e(TAG, "adapter is null.");
            return isEnabled;
        } else {
            isEnabled = adapter.isEnabled();
        }
        return isEnabled;
    }

    /**
     * Unlike isBLEServiceEnabled, asks the system default adapter directly and works without an
     * instance.
     */
    public static boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            L.e(TAG, "adapter is null.");
            return false;
        }
        return adapter.isEnabled();
    }

    /**
     * Ignored before init, so listeners set too early are silently lost.
     */
    public static void setOnBLECallback(OnBLECallback mOnBLECallback) {
        if (mInstance == null) {
            L.v(TAG, "mInstance == null");
            return;
        }
        mInstance.mOnBLECallback = mOnBLECallback;
    }

    public static void setOnBLEInterfactResult(OnBLEInterfactResult mOnBLEInterfactResult) {
        L.v(TAG, "setOnBLEInterfactResult");
        if (mInstance == null) {
            L.v(TAG, "mInstance == null");
            return;
        }
        mInstance.mOnBLEInterfactResult = mOnBLEInterfactResult;
    }

    /**
     * Stores the target MAC, then keeps the remembered device only when mac is empty and that
     * device has a non-null but empty address; in every other case it clears it so a new
     * connection or scan hit can set it again. The result comes from the manager.
     */
    public static boolean connectDevice(Context context, String mac) {
        L.v(TAG, "ble connect");
        mInstance.mDeviceMac = mac;
        if (TextUtils.isEmpty(mac) && mInstance.mBLEDevice != null && mInstance.mBLEDevice.getAddress() != null && TextUtils.isEmpty(mInstance.mBLEDevice.getAddress())) {
            L.v(TAG, "common device." + mac);
        } else {
            mInstance.mBLEDevice = null;
        }
        return mInstance.mMyBluetoothManager.connectDevice(context, mac);
    }

    /**
     * Does nothing when Bluetooth is already on; otherwise shows the system enable request, whose
     * outcome is delivered to the activity's onActivityResult under requestCode.
     */
    public static void switchBLEOn(Activity context, int requestCode) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (!adapter.isEnabled()) {
            Intent mIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            context.startActivityForResult(mIntent, requestCode);
        }
    }

    public static boolean isBluetoothChannelStatus() {
        return mInstance.mMyBluetoothManager != null ? mInstance.mMyBluetoothManager.isBluetoothChannelStatus() : false;
    }

    public static void addBLETask(BTTask task) {
        mInstance.mMyBluetoothManager.joinWork(task);
    }

    public static void startBLETask() {
        mInstance.mMyBluetoothManager.startWork();
    }

    public static BluetoothDevice getDevice() {
        return mInstance.mBLEDevice;
    }

    /**
     * Clearing the device here means getDevice stays null until a scan result matching mac arrives
     * through the handler.
     */
    public static void startDiscoveringDevice(String mac) {
        mInstance.mDeviceMac = mac;
        mInstance.mBLEDevice = null;
        mInstance.mMyBluetoothManager.startDiscoveringDevices();
    }

    /**
     * Full teardown: listeners, manager and instance are all dropped, so later use needs init
     * again. The broadcast receiver stays registered.
     */
    public static void closeBLEService() {
        if (mInstance == null) {
            L.v(TAG, "closeBLE():mInstance == null");
        } else {
            mInstance.mBLEDevice = null;
            mInstance.mOnBLECallback = null;
            mInstance.mOnBLEInterfactResult = null;
            mInstance.mMyBluetoothManager.closeBLEService();
            mInstance.mMyBluetoothManager = null;
            mInstance = null;
            L.v(TAG, "closeBLE()");
        }
    }

    /**
     * Closes the manager's connection but keeps the instance, listeners and remembered device,
     * unlike closeBLEService.
     */
    public static void closeGatt() {
        L.v(TAG, "closeGatt.");
        mInstance.mMyBluetoothManager.closeBLEService();
    }

    /**
     * Turning off only logs; reaching STATE_OFF tears the service down and sets isClosed. A
     * missing state extra reads as 0 and matches neither case.
     */
    static class MyBLEBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.w(TAG, "receive intent.getAction()：" + intent.getAction());
            switch (intent.getAction()) {
                case BluetoothAdapter
                        .ACTION_STATE_CHANGED:
                    int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                    switch (blueState) {
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            L.w(TAG, "receive BluetoothAdapter.STATE_TURNING_OFF, turn off ble.");
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            BLEService.closeBLEService();
                            isClosed = true;
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Safe to call repeatedly; the receiver is nulled after unregistering so init creates a new
     * one.
     */
    public static void unRegisterReceiver() {
        if (mStatusReceiver != null) {
            BikeApplication.getContext().unregisterReceiver(mStatusReceiver);
            mStatusReceiver = null;
        }
    }

    /**
     * Returns null before init, which init relies on not happening because it creates the instance
     * first.
     */
    public static Handler getHandler() {
        if (mInstance == null) {
            L.e(TAG, "getHandler():mInstance == null,,,-----" + Thread.currentThread().getName());
            return null;
        } else {
            L.d(TAG, "mHandler-------:" + mInstance.mHandler + Thread.currentThread().toString());
            return mInstance.mHandler;
        }
    }

    public static void stopScan() {
        if (mInstance == null) {
            L.v(TAG, "stopScan():mInstance == null");
        } else {
            mInstance.mMyBluetoothManager.stopScanning();
        }
    }

    public static int getBTTaskSize() {
        return mInstance.mMyBluetoothManager.getBTTaskSize();
    }

    /**
     * True after Bluetooth was switched off, until the next frame is parsed by handlerBlueData.
     */
    public static boolean isClosed() {
        return isClosed;
    }
}
