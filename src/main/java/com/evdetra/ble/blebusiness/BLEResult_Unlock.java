/*
 * Adds a single unlock success flag to the base result fields.
 */
package com.evdetra.ble.blebusiness;

public class BLEResult_Unlock extends BLEResult_BaseInfo {
	public boolean isUnlockSucc;
}
