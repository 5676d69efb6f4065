/*
 * Converts a formatted date string to epoch milliseconds and formats distances and durations as
 * bare number strings with no units.
 */
package com.evdetra.utils;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUnitUtil {
	private static DecimalFormat df = new DecimalFormat("0");
	private static DecimalFormat df2 = new DecimalFormat("0.00");
	/**
	 * Parses a year-to-second pattern in the China locale and returns the millisecond count as
	 * text, or null when parsing fails.
	 */
	public static String data(String time) {
		SimpleDateFormat sdr=new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒", Locale.CHINA);
		String times;
		try {
			Date date=sdr.parse(time);
			long l=date.getTime();
			String str=String.valueOf(l);
			times=str;
		} catch (Exception e) {
			times = null;
			e.printStackTrace();
		}
		return times;
	}
	
	/**
	 * Below 1000 it prints a whole number; otherwise it divides by 1000 and keeps two decimals, so
	 * 1500 gives 1.50.
	 */
	public static String getDistance(double distance) {
		if(distance < 1000){
			return df.format(distance);
		}else {
			return df2.format(distance/1000);
		}
	}
	
	/**
	 * Returns only the count of the largest whole unit: 3700 gives 1, 150 gives 2, 45 gives 45.
	 */
	public static String getTime(int time){
		if(time >= (60*60)){
			return (time/(60*60))+"";
		}else if (time >= 60) {
			return (time/60)+"";
		}else {
			return time+"";
		}
	}
}
