/*
 * Adds a single bettery byte to the base result fields.
 */
package com.evdetra.ble.blebusiness;

public class BLEResult_Bettery extends BLEResult_BaseInfo {
	public byte bettery;
}
