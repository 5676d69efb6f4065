/*
 * Packs a device MAC string and one token byte as a two-field msgpack message. toString prints the
 * token through an int cast, so it shows as a signed number from -128 to 127.
 */
package com.evdetra.dto;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

@Message
public class BluetoothVo {
	@Index(0)
	private String mac;//设备通信MAC地址
	@Index(1)
	private byte token;//车位置/电池蓝牙设备
	public String getMac() {
		return mac;
	}
	public void setMac(String mac) {
		this.mac = mac;
	}
	public byte getToken() {
		return token;
	}
	public void setToken(byte token) {
		this.token = token;
	}
	@Override
	public String toString() {
		return "BluetoothVo [mac=" + mac + ", token=" + (int) token + "]";
	}

}
