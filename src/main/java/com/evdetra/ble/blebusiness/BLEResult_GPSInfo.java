/*
 * Adds a located flag and two satellite-count bytes to the base result.
 */
package com.evdetra.ble.blebusiness;

public class BLEResult_GPSInfo extends BLEResult_BaseInfo {
 
	public boolean isLocated;
	public byte satelliteNum;
	public byte availavableSatelliteNum;

	
}
