/*
 * Standalone unlock result, outside the BLE result hierarchy, holding only a success flag that is
 * false until set.
 */
package com.evdetra.ble.blebusiness;

public class NetworkResult_Unlock {
	public boolean isSucc = false;
}
