/*
 * Base result fields, token, type and bike number, inherited by the BLE result subclasses.
 */
package com.evdetra.ble.blebusiness;

public class BLEResult_BaseInfo {
	public byte token;
	public byte type;
	public String bikeNum;
}
