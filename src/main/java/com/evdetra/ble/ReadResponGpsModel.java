/*
 * Reads the same 36-byte frame as ReadGpsModel but keeps only the keywords, the bike number and
 * the data type byte at index 13. The getters stay null until value returns true.
 */
package com.evdetra.ble;

public class ReadResponGpsModel {

	private byte[] keywords;
	private byte[] bikeNum;
	private byte dataType;

	public byte[] getKeywords() {
		return keywords;
	}

	public byte[] getBikeNum() {
		return bikeNum;
	}

	public byte getDataType() {
		return dataType;
	}

	public Boolean value(byte[] data) {
		if (data == null || data.length != 36) {
			return false;
		}

		keywords = new byte[6];
		bikeNum = new byte[8];

		
		dataType=data[13];
		
		// bike number starts on the last keyword byte
		System.arraycopy(data, 0, keywords, 0, 6);
		System.arraycopy(data, 5,
				bikeNum, 0, 8);

		
		return true;
	}

}
