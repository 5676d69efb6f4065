/*
 * Adds an IMEI string, starting empty rather than null, to the base result.
 */
package com.evdetra.ble.blebusiness;

public class BLEResult_IMEI extends BLEResult_BaseInfo {
	public String IMEI = "";
}
