/*
 * Carries the result of order creation as a Serializable msgpack message: a result string, a
 * description, an unlock type string, and nested BluetoothVo and BikeOrder messages at indexes 3
 * and 4. The BikeOrder here is the one in this package, not the bike.entity type held by BLEModel.
 * toString calls each nested object's toString and prints null for absent ones.
 */
package com.evdetra.dto;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

@Message
public class CreateOrderVo implements Serializable{

	@Index(0)
	private String result;//创建订单结果 : 成功SUCCESS ；失败FAIL
	@Index(1)
	private String description;//描述
	@Index(2)
	private String unlockType;//	开锁方式 : 远程开锁 ：REMOTE_UNLOCK ；	App蓝牙开锁 : APP_BLUETOOTH_UNLOCK NFC开锁 ：	NFC_UNLOCK  ；	App扫码开锁 ：APP_SCAN_UNLOCK
//	（骑行卡开锁 ：CARD_UNLOCK……）
	@Index(3)
	private BluetoothVo bluetooth;
	@Index(4)
	private BikeOrder bikeOrder;
	
	public String getResult() {
		return result;
	}
	public void setResult(String result) {
		this.result = result;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getUnlockType() {
		return unlockType;
	}
	public void setUnlockType(String unlockType) {
		this.unlockType = unlockType;
	}
	public BluetoothVo getBluetooth() {
		return bluetooth;
	}
	public void setBluetooth(BluetoothVo bluetooth) {
		this.bluetooth = bluetooth;
	}
	public BikeOrder getBikeOrder() {
		return bikeOrder;
	}
	public void setBikeOrder(BikeOrder bikeOrder) {
		this.bikeOrder = bikeOrder;
	}
	
	@Override
	public String toString() {
		return "CreateOrderVo [result=" + result + ", description=" + description + ", unlockType=" + unlockType
				+ ", bluetooth=" + bluetooth + ", bikeOrder=" + bikeOrder + "]";
	}
	
	
	
	
}
