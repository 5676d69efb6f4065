/*
 * Adds one strength byte, starting at zero, to the base result.
 */
package com.evdetra.ble.blebusiness;

public class BLEResult_SignalStrength extends BLEResult_BaseInfo {
	public byte strength = 0;
}
