/*
 * Singleton that owns the phone's Bluetooth adapter and one GATT connection to a lock, and reports
 * every scan, bond and connection event to a Handler as numeric message codes. Scans start in
 * startDiscoveringDevices, and results come back through the LE scan callback or, below API 18,
 * through the broadcast receiver. connectDevice opens a GATT link whose callback runs service
 * discovery after a pause and then marks the channel ready. Commands are queued with joinWork and
 * sent by startWork only while ConnectStatus reports both connected and services ready, and
 * writeCharacteristic picks the service by business type. Incoming notifications are acknowledged
 * automatically for some packet types and forwarded to BLEService, and init must supply the
 * Handler before any of this runs.
 */
package com.evdetra.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evdetra.ble.blebusiness.BLEResult_BaseInfo;
import com.evdetra.utils.L;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/*梳理不同接口获得车状态信息返回来源
 1.主动扫描到设备，广播返回；
 2.bluetoothdevice.connectGatt(context, GlobalVars.isBLEStableMode, mGattCallback)   返回 mGattCallback；
 2-1.蓝牙连接成功后，发现蓝牙服务，发送1012消息
 */

class MyBluetoothManager {

    private static final String TAG = MyBluetoothManager.class.getSimpleName();
    /**
     * Created lazily by getInstance; the static connectDevice reads its fields directly, so
     * getInstance must have run first.
     */
    private static MyBluetoothManager mInstance;

    //扫描时间10s
    private static final long SCAN_PERIOD = 10000;
    /**
     * Holds two flags, link up and services ready; startWork sends only while both are set.
     */
    private ConnectStatus isConnected = new ConnectStatus();

    /**
     * Receives every event code posted by this class; set by init, and it must be non-null before
     * any scan, bond or GATT callback fires.
     */
    public Handler mHandler;

    private BluetoothAdapter mBluetoothAdapter;
    /**
     * Device last passed to connectDevice; sent as the payload of message 1002 when that
     * connection comes up.
     */
    public BluetoothDevice mBluetoothDevice;
    /**
     * The current connection; connectDevice and startDiscoveringDevices close and null any
     * previous one before going on.
     */
    private BluetoothGatt mBluetoothGatt;
    /** The lock's command, written once its notify descriptor write completes. */
    private BluetoothGattCharacteristic pendingWrite;
    private boolean isScanning = false;
    /**
     * Sequence byte placed in each command. Casting a value in [0, 256) to byte wraps the upper
     * half, so the start lies in -128..127: 200.7 becomes 200, then -56.
     */
    private static byte mOrder = (byte) (Math.random() * 256);

    /**
     * Pending commands, taken in FIFO order by startWork.
     */
    private Queue<BTTask> btTaskQueue = new LinkedList<BTTask>();
    /**
     * Write characteristic found by the latest successful service discovery.
     */
    BluetoothGattCharacteristic characteristic;

    private MyBluetoothManager() {//单例模式

        // getDefaultAdapter returns null on hardware without Bluetooth support.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        L.v(TAG, "MyBluetoothManager()");
    }

    public static MyBluetoothManager getInstance() {

        // Creates the one shared instance on first call; later calls return the same object.
        if (null == mInstance) {

            mInstance = new MyBluetoothManager();
        }

        return mInstance;
    }

    public BluetoothAdapter getmBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    // region Bluetooth Device

    //蓝牙硬件的广播监听：发现设备、配对状态变化、扫描结束
    private BroadcastReceiver myBluetoothReceiver = new BroadcastReceiver() {

        public void onReceive(Context context, Intent intent) {
            // Turns system broadcasts into Handler messages: a found device becomes 1007 with arg1
            // left 0, unlike the LE scan path which puts the RSSI there; bond states map to 1009,
            // 1008 and 1010; end of discovery to 1011. Scan-mode and adapter-state broadcasts are
            // registered but only logged here.
            String action = intent.getAction();
            L.e(TAG, "action=" + action);
            if (BluetoothDevice.ACTION_FOUND.equals(action)) {

                // Get the BluetoothDevice object from the Intent
                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                L.v(TAG, "=============================");
                L.v(TAG, "DeviceName:" + device.getName());
                L.v(TAG, "DeviceAddress:" + device.getAddress());

                Message msg = mHandler.obtainMessage();
                msg.what = 1007;
                msg.obj = device;
                msg.sendToTarget();

            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {

                BluetoothDevice device = intent
                        .getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                L.v(TAG, "==============Status===========");
                L.v(TAG, "Name:" + device.getName());
                L.v(TAG, "Status:" + device.getBondState());

                Message msg = mHandler.obtainMessage();

                switch (device.getBondState()) {
                    case BluetoothDevice.BOND_BONDED:

                        msg.what = 1009;
                        msg.obj = device;
                        msg.sendToTarget();

                        break;
                    case BluetoothDevice.BOND_BONDING:

                        msg.what = 1008;
                        msg.obj = device;
                        msg.sendToTarget();

                        break;
                    case BluetoothDevice.BOND_NONE:

                        msg.what = 1010;
                        msg.obj = device;
                        msg.sendToTarget();

                        break;
                }
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {

                mHandler.sendEmptyMessage(1011);
            }
        }
    };

    public void startDiscoveringDevices() {

        // Acts as a toggle: a call during an LE scan stops it; otherwise it clears the
        // found-device list, drops any open connection and starts a new scan.
        if (isScanning) {

            stopScanning();
            isScanning = false;
            L.e(TAG, "cancel discovery");
        } else {

            L.v(TAG, "startScanBLEDevices");

            synchronized (mDeviceList) {
                mDeviceList.clear();
            }

            // A scan starts from a disconnected state, so the connection flags are reset along
            // with the handle.
            if (mBluetoothGatt != null) {
                mBluetoothGatt.close();
                mBluetoothGatt = null;
                isConnected.setDisConnected();
                isConnected.setServiceUnInited();
            }

            //这个开始的scan是build >=18 包才能使用的方法

            if (Build.VERSION.SDK_INT >= 18) {

                //50 x 200ms 后停止scan
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The timer thread sleeps 50 × 200 ms = 10,000 ms, then stops the scan.
                        for (int i = 0; i < 50; i++) {
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        L.v(TAG, "stop LeScanl");
                        isScanning = false;
                        stopScanning();
                    }
                }).start();
                if (mLeScanCallback == null) {
                    mLeScanCallback = new MyLeScanCallback();
                }

                // Set before startLeScan so the next call takes the stop branch.
                isScanning = true;
                mBluetoothAdapter.startLeScan(mLeScanCallback);
            } else {
                // Classic discovery reports through ACTION_FOUND, which registerReceiver
                // subscribes to only below API 18; isScanning stays false on this path, so another
                // call starts discovery again rather than stopping it.
                mBluetoothAdapter.startDiscovery();
            }
        }
    }

    /**
     * 闭锁工作入队
     *
     * @param btTask
     */
    public void joinWork(BTTask btTask) {
        if (btTask != null) {
            // Only the queue head is compared: a task matching it in type and bike number is
            // dropped, while a match further back, or one with a null bike number, is still
            // queued.
            BTTask e = btTaskQueue.peek();
            if (e != null && e.bikeNum != null && btTask.bikeNum != null && e.taskType == btTask.taskType && e.bikeNum.equals(btTask.bikeNum)) {
                L.v(TAG, "same task and bikenum.return");
            } else {
                L.v(TAG, btTask.bikeNum + "|btTask.taskType");
                btTaskQueue.offer(btTask);
            }
        }
    }

    public int getBTTaskSize() {
        // Returns -1, not 0, for an empty queue; two queued tasks give 2.
        return !btTaskQueue.isEmpty() ? btTaskQueue.size() : -1;
    }

    /**
     * 闭锁工作
     */
    public void startWork() {
        int i = 0;
        // Runs on the caller's thread and stops as soon as the queue empties or the channel drops;
        // tasks left over wait for the next call.
        while (!btTaskQueue.isEmpty() && isConnected.getChannelStatus()) {
            BTTask task = btTaskQueue.poll();

            if (task == null) {
                L.e(TAG, "task is null");
                break;
            }

            // A child-bike task needs an 8-character bike number; otherwise the task, already
            // polled, is discarded and the loop ends with the rest still queued.
            if (task.businessType == BTInteractUtil.BusinessType.BUSINESS_BEILE_CHILDBIKE && (task.bikeNum == null || task.bikeNum.length() != 8)) {
                L.e(TAG, "task bikeNum is null");
                break;
            }

            // Zero is skipped: if the counter has wrapped from -1 to 0, this command uses 1.
            if (mOrder == 0) {//序号避免为0
                mOrder++;
            }

            byte[] buf = BTInteractUtil.getUnlockCommand(task.taskType, task.bikeNum, mOrder);
            // The write's result is not checked; the callback below is started either way.
            writeCharacteristic(buf, task.businessType);

            if (task.onOrderExecuted != null) {
                final byte token = mOrder++;
                // Each callback runs on its own new thread, never on the caller's.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        BLEResult_BaseInfo data = new BLEResult_BaseInfo();
                        data.type = task.taskType;
                        data.bikeNum = task.bikeNum;
                        // The sequence byte advances only for a task with a callback, which gets
                        // the value its command used.
                        // Without onOrderExecuted, the next command reuses the same value.
                        data.token = token;
                        task.onOrderExecuted.onOrderExecuted(data);
                    }
                }).start();
            }
            //从第二个任务起，每次写入间隔150ms
            if (!btTaskQueue.isEmpty()) {
                try {
                    Thread.sleep(150);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            i++;
        }
    }

    /**
     * 连接指定 mac 地址的蓝牙设备
     *
     * @param device
     * @return
     */
    public static boolean connectDevice(Context context, String device) {
        // An empty address fails at once; getRemoteDevice itself throws IllegalArgumentException
        // for a malformed one.
        if (TextUtils.isEmpty(device)) {
            L.e(TAG, "TextUtils.isEmpty(deviceMac)");
            return false;
        }

        BluetoothDevice bluetoothDevice = mInstance.mBluetoothAdapter.getRemoteDevice(device);

        if (bluetoothDevice == null) {
            L.w(TAG, "Device not found.  Unable to connect.");
            return false;
        }

        // The older connection is closed so that only one GATT client stays open.
        if (mInstance.mBluetoothGatt != null) {
            mInstance.mBluetoothGatt.close();
            mInstance.mBluetoothGatt = null;
            mInstance.isConnected.setDisConnected();
            mInstance.isConnected.setServiceUnInited();
        }

        // The second argument is connectGatt's autoConnect flag; the outcome arrives later in
        // mGattCallback, so true only means the request was made.
        mInstance.mBluetoothGatt = bluetoothDevice.connectGatt(context, GlobalVars.isBLEStableMode, mInstance.mGattCallback);
        // Stored after connectGatt; onConnectionStateChange sends it with message 1002.
        mInstance.mBluetoothDevice = bluetoothDevice;
        return mInstance.mBluetoothGatt != null;
    }

    public void unregisterActivityReceiver(Context context) {
        if (myBluetoothReceiver != null) {
        }
    }

    /**
     * Tears down the GATT link with disconnect then close and cancels classic discovery; the
     * broadcast receiver stays registered, and unRegisterReceiver(Context) is what removes it.
     */
    public void unregisterReceiver() {
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
            isConnected.setDisConnected();
            isConnected.setServiceUnInited();
        }

        if (getmBluetoothAdapter() != null) {
            getmBluetoothAdapter().cancelDiscovery();
        }
    }

    public void onCloseBTConnection(Context context) {
        // Same teardown as unregisterReceiver().
        if (mBluetoothGatt != null) {
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
            isConnected.setDisConnected();
            isConnected.setServiceUnInited();
        }
        if (getmBluetoothAdapter() != null) {
            getmBluetoothAdapter().cancelDiscovery();
        }
    }

    public void registerReceiver(Context context) {

        IntentFilter intent = new IntentFilter();
        //API 18跟之前的版本进行区分
        if (Build.VERSION.SDK_INT < 18) {//API 18 以下

            // ACTION_FOUND matters only where classic discovery is the scan method, below API 18;
            // the other actions are registered on every version.
            intent.addAction(BluetoothDevice.ACTION_FOUND);
        }

        intent.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);

        intent.addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED);

        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        intent.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);

        // Pair with unRegisterReceiver(Context) on the same context.
        context.registerReceiver(myBluetoothReceiver, intent);

        L.e(TAG, "registerBTReceiver");
    }

    public void unRegisterReceiver(Context context) {
        // Context.unregisterReceiver throws IllegalArgumentException if this receiver is not
        // registered there.
        context.unregisterReceiver(myBluetoothReceiver);
    }

    // endregion

    // region Bluetooth BLE
    public boolean readCharacteristic() {
        boolean status = false;

        if (mBluetoothGatt == null) {
            L.e(TAG, "lost connection");
            return status;
        }

        BluetoothGattService Service = mBluetoothGatt.getService(BluetoothUUID.BEILE_BIKE_SERVICE);
        if (Service == null) {
            L.e(TAG, "service not found!");
            return status;
        }

        BluetoothGattCharacteristic charac = Service.getCharacteristic(BluetoothUUID.BEILE_BIKE_WRITE_DES);

        // Only queues the read; the value arrives in onCharacteristicRead and goes on to
        // BLEService.handlerBlueData.
        status = mBluetoothGatt.readCharacteristic(charac);
        return status;
    }

    /**
     * Returns true only when the write was accepted for sending; for BUSINESS_TYPE_2 that is the
     * notify descriptor's write, after which onDescriptorWrite sends the command. Business types
     * other than the two handled here return false.
     */
    public boolean writeCharacteristic(byte[] value, BTInteractUtil.BusinessType business_type) {
        boolean status = false;

        L.e(TAG, "try to write value:" + Arrays.toString(value));

        if (mBluetoothGatt == null) {
            L.e(TAG, "lost connection");
            return status;
        } else if (business_type == BTInteractUtil.BusinessType.BUSINESS_BEILE_CHILDBIKE) {

            BluetoothGattService Service = mBluetoothGatt.getService(BluetoothUUID.BEILE_BIKE_SERVICE);
            if (Service == null) {
                L.e(TAG, "service not found!");
                return status;
            }

            BluetoothGattCharacteristic charac = Service.getCharacteristic(BluetoothUUID.BEILE_BIKE_WRITE_DES);
            if (charac == null) {
                L.e(TAG, "char not found!");
                return status;
            }
            // setCharacteristicNotification only enables local delivery of notifications; it
            // writes nothing to the lock.
            boolean booleanset = mBluetoothGatt.setCharacteristicNotification(charac, true);

            L.v(TAG, "set notification:" + booleanset);

            charac.setValue(value);
            // setValue stores the bytes on the characteristic object and writeCharacteristic sends
            // them; false means Android did not queue the write, for example while another GATT
            // operation is still pending.
            status = mBluetoothGatt.writeCharacteristic(charac);
            L.v(TAG, "write to content success:" + status);

        } else if (business_type == BTInteractUtil.BusinessType.BUSINESS_TYPE_2) {
            BluetoothGattService Service = mBluetoothGatt.getService(BluetoothUUID.SERVICE_LOCK);//get 电子锁服务;
            if (Service == null) {
                L.e(TAG, "service not found!");
                return status;
            }

            BluetoothGattCharacteristic charac = Service.getCharacteristic(BluetoothUUID.SERVICE_LOCK_WRITE);//get 电子锁 write in
            BluetoothGattCharacteristic charac_notify = Service.getCharacteristic(BluetoothUUID.SERVICE_LOCK_NOTIFY);

            if (charac == null) {
                L.e(TAG, "char not found!");
                return status;
            }
            BluetoothGattDescriptor mDescriptor = charac_notify.getDescriptor(BluetoothUUID.SERVICE_LOCK_NOTIFY_D);
            if (mDescriptor == null){
                L.e(TAG,"descriptor is null");
                return status;
            }
            // Writing ENABLE_NOTIFICATION_VALUE to this descriptor is what asks the lock to send
            // notifications.
            mDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            mBluetoothGatt.setCharacteristicNotification(charac, true);
            mBluetoothGatt.setCharacteristicNotification(charac_notify, true);

            charac.setValue(value);
            // Only one command can wait here; a second call before onDescriptorWrite replaces the
            // first.
            pendingWrite = charac;
            status = mBluetoothGatt.writeDescriptor(mDescriptor);

        }
        return status;
    }


    public boolean isBluetoothConnected() {
        // getConStatus also clears both flags when no connection handle is held.
        return isConnected.getConStatus();
    }

    public boolean isBluetoothChannelStatus() {
        // True only after a connection and a successful service discovery.
        return isConnected.getChannelStatus();
    }

    //endregion

    class MyBluetoothGattCallback extends BluetoothGattCallback {

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status,
                                            int newState) {
            L.v(TAG, "Status:" + status + "  newSatte:" + newState);
            //异常机型 status 133  或者 别的非常规
            if (gatt == null) {
                L.e(TAG, "onConnectionStateChange gatt == null.return");
                return;
            }


            // A connected state with a non-success status matches none of the branches below and
            // is only logged; a failed status with STATE_DISCONNECTED takes the disconnect branch.
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {//错误码133 不会走这个

                L.v(TAG, "Status--STATE_CONNECTED");

                mBluetoothGatt = gatt;

                //延迟 500ms 后发现服务
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // A disconnect during the 500 ms pause nulls mBluetoothGatt, so discovery
                        // is skipped.
                        if (mBluetoothGatt != null) {
                            L.d(TAG, "mBluetoothGatt.discoverServices();");
                            mBluetoothGatt.discoverServices();//发现 和蓝牙设备  关联的 蓝牙服务
                        }
                    }
                }).start();

                /**
                 * onServicesDiscovered会提供services被"发现"的事件及关联的 status
                 * 如果status为 gatt_success, 这些services的特征可达
                 */

                L.d(TAG, "mHandler:" + mHandler);

                // Message 1002 and setConnected come before discovery, so the channel stays
                // unusable until onServicesDiscovered marks the services ready.
                Message msg = mHandler.obtainMessage(1002);
                msg.obj = mBluetoothDevice;
                msg.sendToTarget();

                isConnected.setConnected();
            } else if (newState == BluetoothProfile.STATE_CONNECTING) {

                L.e(TAG, "Status--STATE_CONNECTING");

                mHandler.sendEmptyMessage(1001);
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {

                L.e(TAG, "Status--STATE_DISCONNECTED");

                // A disconnect closes the handle and clears both flags, so the next connectDevice
                // starts from nothing; BLEService also stops reading.
                mHandler.sendEmptyMessage(1004);
                isConnected.setDisConnected();
                isConnected.setServiceUnInited();
                if (mBluetoothGatt != null) {
                    mBluetoothGatt.close();
                    mBluetoothGatt = null;
                }
                BLEService.stopReadData();

            } else if (newState == BluetoothProfile.STATE_DISCONNECTING) {

                L.e(TAG, "Status--STATE_DISCONNECTING");

                mHandler.sendEmptyMessage(1003);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            L.e(TAG, "onServicesDiscovered(" + status + ")");

            if (gatt == null) {
                L.e(TAG, "onServicesDiscovered gatt == null.return");
                return;
            }

            // A failed discovery sends no 1012 message at all, and the service flag stays false.
            if (status == BluetoothGatt.GATT_SUCCESS) {

                mBluetoothGatt = gatt;
                BluetoothGattService service = mBluetoothGatt.getService(BluetoothUUID.BEILE_BIKE_SERVICE);

                Message msg = new Message();
                // 1012 reports the outcome in arg1: 0 when the lock service or its characteristic
                // is missing, 1 when ready.
                msg.what = 1012;

                if (service == null) {
                    L.e(TAG, "Service is null");
                    msg.arg1 = 0;
                    mHandler.sendMessage(msg);
                    return;
                }

                //get服务的 另一个属性特征值
                characteristic = service.getCharacteristic(BluetoothUUID.BEILE_BIKE_WRITE_DES);

                if (characteristic == null) {
                    L.e(TAG, "Chara is null.");

                    msg.arg1 = 0;
                    mHandler.sendMessage(msg);
                    return;
                }

                // Enable notifications. 启用通知服务，是否配置成功
                boolean booleanset = mBluetoothGatt.setCharacteristicNotification(characteristic, true);


                L.v(TAG, "set Notification:" + booleanset);
                // The only place the service flag is set, which together with setConnected enables
                // startWork.
                isConnected.setServiceInited();
                //arg1 为 1 表示服务初始化成功
                msg.arg1 = 1;
                mHandler.sendMessage(msg);

                L.e(TAG, "setCharacteristicNotification");
            }
        }


        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            L.e(TAG, "onCharacteristicRead");
            if (gatt == null) {
                L.e(TAG, "onCharacteristicRead gatt == null.return");
                return;
            }

            super.onCharacteristicRead(gatt, characteristic, status);

            // Only a successful read is passed on to BLEService.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] data = characteristic.getValue();
                BLEService.handlerBlueData(data);
                L.v(TAG, "onCharacteristicRead:" + new String(data));
            }
        }


        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {

            L.e(TAG, "onCharacteristicChanged");

            if (gatt == null) {
                L.e(TAG, "onCharacteristicChanged gatt == null.return");
                return;
            }

            byte[] data = characteristic.getValue();//value	byte[]: The value for which to set the characteristic

            // Logs each byte as an (index,value) pair; bytes 1 and -2 give (0,1)(1,-2).
            StringBuffer sb = new StringBuffer();
            int i = 0;

            for (byte b : data) {
                sb.append("(" + (i++) + "," + b + ")");
            }
            String msg = sb.toString();
            L.e(TAG, "onCharacteristicChanged:" + msg);

            //蓝牙连接后，锁主动发送数据给用户手机，手机发送确认指令。
            if (data.length > 10 && data.length < 22) {

                // Packets of 11 to 21 bytes carry a type at index 10; types 5, 8 and 3 are
                // answered with commands 6, 7 and 9. The order byte comes from index 11 when
                // present, else 0: a 12-byte packet with data[10] = 8 and data[11] = 42 sends
                // command 7 with order 42.
                byte type = data[10];

                switch (type) {
                    case 5://锁接收控制后，回应接收数据。
                    {

                        byte operate_Id = 6;
                        byte random = data.length > 11 ? data[11] : 0;
                        byte[] order = BTInteractUtil.getUnlockCommand(operate_Id, BTInteractUtil.getBikeNumFromData(data), random);
                        // Replies always go through the child-bike service, whichever
                        // characteristic sent the packet.
                        writeCharacteristic(order, BTInteractUtil.BusinessType.BUSINESS_BEILE_CHILDBIKE);


                    }
                    break;

                    case 8://锁状态数据
                    {
                        byte operate_Id = 7;
                        byte random = data.length > 11 ? data[11] : 0;
                        byte[] order = BTInteractUtil.getUnlockCommand(operate_Id, BTInteractUtil.getBikeNumFromData(data), random);
                        writeCharacteristic(order, BTInteractUtil.BusinessType.BUSINESS_BEILE_CHILDBIKE);
                    }
                    break;

                    case 3://手环解锁
                    {
                        byte operate_Id = 9;
                        byte random = data.length > 11 ? data[11] : 0;
                        byte[] order = BTInteractUtil.getUnlockCommand(operate_Id, BTInteractUtil.getBikeNumFromData(data), random);
                        writeCharacteristic(order, BTInteractUtil.BusinessType.BUSINESS_BEILE_CHILDBIKE);
                    }
                    break;
                    default:
                        break;
                }
            } else {
                // Packets outside that length range are still passed to BLEService below.
                L.e(TAG, "Data is error.");
            }

            // 开始解析 "服务" 下的  data
            BLEService.handlerBlueData(data);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            // A second write is refused while the first is pending, so the command follows here.
            if (pendingWrite != null) {
                // Runs for any descriptor and any status; clearing pendingWrite afterwards keeps a
                // later descriptor write from sending the command again.
                gatt.writeCharacteristic(pendingWrite);
                pendingWrite = null;
            }
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            // Only logs the written bytes; queued tasks are paced by startWork, not advanced from
            // here.
            L.v(TAG, "onCharacteristicWrite");
            byte[] data = characteristic.getValue();

            StringBuffer sb = new StringBuffer();
            int i = 0;

            for (byte b : data) {
                sb.append("(" + (i++) + "," + b + ")");
            }
            String msg = sb.toString();
            L.v(TAG, "onCharacteristicWrite:" + msg);

            super.onCharacteristicWrite(gatt, characteristic, status);
        }

    }

// endregion

    // region Bluetooth LeScan

    private MyBluetoothGattCallback mGattCallback = new MyBluetoothGattCallback();

    // region LeScan Callback
    private MyLeScanCallback mLeScanCallback = new MyLeScanCallback();


    class MyLeScanCallback implements BluetoothAdapter.LeScanCallback {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {

            // The list is shared with startDiscoveringDevices, which clears it under the same
            // lock; the address identifies a device, so each one is reported once per scan with
            // its first RSSI in arg1.
            synchronized (mDeviceList) {
            boolean isDeviceExist = false;//这个中 地址作为  唯一标识
            for (BluetoothDevice elem : mDeviceList) {
                if (elem.getAddress().equals(device.getAddress())) {
                    isDeviceExist = true;
                    break;
                }
            }

            if (!isDeviceExist) {
                mDeviceList.add(device);
                Message msg = mHandler.obtainMessage();
                msg.what = 1007;
                msg.obj = device;
                msg.arg1 = rssi;//信号强度

                msg.sendToTarget();
            }
            }
        }
    }

    public void stopScanning() {
        // Posts 1011 itself, so listeners see the end of a scan on the LE path too, where no
        // discovery-finished broadcast comes.
        isScanning = false;

        if (Build.VERSION.SDK_INT >= 18) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        } else {
            mBluetoothAdapter.cancelDiscovery();
        }


        mHandler.sendEmptyMessage(1011);
        L.v(TAG, "bluetooth stopScanning()");
    }

    /**
     * 确保蓝牙连接是关闭的
     */
    public void closeBLEService() {
        // Closes without disconnect, unlike unregisterReceiver(); the flags are cleared the same
        // way.
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
            mInstance.isConnected.setDisConnected();
            mInstance.isConnected.setServiceUnInited();
        }
    }

    // endregion

    private List<BluetoothDevice> mDeviceList = new ArrayList<BluetoothDevice>();

    // endregion

    // region Init setDevice
    public void init(Handler handler) {
        // Sets the Handler on the shared instance; call it before any scan or connection, since
        // callbacks post to mHandler without a null check.
        if (mInstance != null) {
            mInstance.mHandler = handler;
            L.d(TAG, "init() mHandler:" + mInstance.mHandler);
        }
    }

    // endregion

    // region Status

    private class ConnectStatus {
        /**
         * Link flag: set on a successful connection, cleared on disconnect and by each close path.
         */
        private boolean isConnected = false;
        /**
         * Service flag: set only by onServicesDiscovered after the lock characteristic is found.
         */
        private boolean isServiceInit = false;

        public void setServiceInited() {
            isServiceInit = true;
            if (isConnected) {
            }
        }

        public void setServiceUnInited() {
            isServiceInit = false;
        }

        public void setConnected() {
            isConnected = true;
            if (isServiceInit) {
            }
        }

        public void setDisConnected() {
            isConnected = false;
        }

        public boolean getConStatus() {

            // Resynchronises with the handle: with no GATT object, neither flag can hold.
            if (mBluetoothGatt == null) {
                setDisConnected();
                setServiceUnInited();

            }
            return isConnected;
        }

        public boolean getChannelStatus() {
            // Both flags must be true; connected alone, before discovery completes, gives false.
            return isConnected && isServiceInit;
        }
    }
    // endregion

}
