/*
 * Adds a success flag and a Date to the base result fields.
 */
package com.evdetra.ble.blebusiness;

import java.util.Date;

public class BLEResult_Lock extends BLEResult_BaseInfo {
	public boolean isSucc;
	public Date date;
}
