/*
 * Standalone lock result, outside the BLE result hierarchy, holding only a success flag that is
 * false until set.
 */
package com.evdetra.ble.blebusiness;

public class NetworkResult_Lock {
	public boolean isSucc = false;
}
