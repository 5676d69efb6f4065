/*
 * Listener with eight single-value callbacks: ints for the watt, ADC and rpm readings, doubles for
 * the calorie and kilometre totals, and a String for hours.
 */
package com.evdetra.ble;

public interface RecordDataCallback {
	public void onDataWatt(int watt);
	public void onDataAvgWatt(int avgwatt);
	public void onDataMaxWatt(int maxwatt);
	public void onDataTotalCalores(double totalcalories);
	public void onDataTotalKM(double totalkm);
	public void onDataTotalHours(String totalhours);
	public void onDefaultADC(int adc);
	public void onRPM(int rpm);


}
