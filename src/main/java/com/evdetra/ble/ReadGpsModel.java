/*
 * Parses a fixed 36-byte frame into keyword, bike number, data type, longitude and latitude
 * fields. Call value and check that it returned true before using the getters, which return null
 * until then.
 */
package com.evdetra.ble;

public class ReadGpsModel{
	private byte[] keywords;
	private byte[] bikeNum;
	private byte dataType;
	private byte[] longitude;
	private byte[] latitude;

	public byte[] getKeywords() {
		return keywords;
	}

	public byte[] getBikeNum() {
		return bikeNum;
	}

	public byte getDataType() {
		return dataType;
	}

	public byte[] getLongitude() {
		return longitude;
	}

	public byte[] getLatitude() {
		return latitude;
	}

	public Boolean value(byte[] data) {
		// On a null or wrong-length frame it returns false and keeps any fields from an earlier
		// successful parse.
		if (data == null || data.length != 36) {
			return false;
		}
		
		keywords = new byte[6];
		bikeNum = new byte[8];
		longitude=new byte[10];
		latitude=new byte[10];
		
		dataType=data[13];
		
		// bike number starts on the last keyword byte
		System.arraycopy(data, 0, keywords, 0, 6);
		System.arraycopy(data, 5,
				bikeNum, 0, 8);
		// Longitude takes bytes 14 to 23 and latitude bytes 25 to 34.
		System.arraycopy(data, 14,
				longitude, 0, 10);
		System.arraycopy(data, 25,
				latitude, 0, 10);
		
		return true;
	}
}
