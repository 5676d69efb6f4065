/*
 * Listener for Bluetooth events: methods above the marker line cover scan and bonding results,
 * those below cover link and business-channel state. A device is passed where the event concerns
 * one.
 */
package com.evdetra.ble;

import android.bluetooth.BluetoothDevice;

public interface OnBLECallback {

    /**
     * 发现一个新的 蓝牙设备
     * @param device
     */
    public void onBLEScan_NewDevice(BluetoothDevice device);

    /**
     * 蓝牙设备已配对
     * @param device
     */
    public void onBLEScan_Paired(BluetoothDevice device);

    /**
     * 蓝牙设备正在配对
     */
    public void onBLEScan_Pairing(BluetoothDevice device);

    /**
     * 发现特定的 蓝牙设备
     */
    public void onBLEScan_TargetDeviceFound(BluetoothDevice device);

    /**
     * 蓝牙扫描已经完成
     */
    public void onBLEScan_DiscoveryFinished();

    /**
     * 取消了配对
     */
    public void onBLEScan_Unpaired(BluetoothDevice device);

    //##############################################################

    /**
     * 业务通道是否可用
     * @param isAvailable
     */
    public void onBLEState_BusinessAvail(boolean isAvailable);


    /**
     * 蓝牙外设是连接的
     */
    public void onBLEState_Connect(BluetoothDevice device);

    /**
     * 蓝牙外设正在连接
     */
    public void onBLEState_Connecting();

    /**
     * Link-teardown counterpart of onBLEState_Connecting, taking no device.
     */
    public void onBLEState_Dsiconnecting();

    /**
     * 蓝牙硬件断开连接
     */
    public void onBLEState_Disconnect();
}
