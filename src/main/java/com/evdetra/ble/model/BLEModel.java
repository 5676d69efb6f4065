/*
 * Holds the mutable state of one BLE session as public fields: target device, bike number, network
 * token, resend count, order, and camera and flashlight state. Its BikeOrder is the bike.entity
 * type, not the dto one.
 */
package com.evdetra.ble.model;

import android.hardware.Camera;

import com.evdetra.bike.entity.BikeOrder;

public class BLEModel {
	public String mDeviceMac;// 蓝牙设备（设备物理地址）
	public String mBikeNum;// 车号
	public byte mNetWorkToken;// 客户端标志（接入token）
	public String mContextName;// 当前上下文
	public int mResendTimesLeft;

	public BikeOrder bikeOrder;

	// 开关闪光灯
	public boolean isOpenFlashlight;
	public Camera mCamera;
}
