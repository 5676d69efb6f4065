/*
 * Holds shared string keys, file names and integer codes for the package; FileUtils builds its
 * advertisement directory name from ADVER_FILE_PATHNAME.
 */
package com.evdetra.utils;

public class Constants {
	public static final String ADVER_FILE_PATHNAME = "EvdetraBikeAdver";
	public static final String ADVER_LATITUDE = "adverLatitude";
	public static final String ADVER_LONTITUDE = "adverLontitude";
	public static final String SHARE_LOGO = "EvdetraLogo";
	public static final String WX_App_Serect = "YOUR_WX_APP_SECRET";

	public static final String HEAD_PIC_CLIP = "headPicClip.PNG";
	public static final String HEAD_PROTRAIT_URI = "headProtraitUrl";
	/**
	 * Unlike its neighbours this field is not final, so any code can reassign the shared value at
	 * runtime.
	 */
	public static String ORDER_ID = "PreOrderId";


	/**
	 * The five integer codes below, 10010 to 10014, are all distinct, so a receiver can tell them
	 * apart.
	 */
	public static final int SCANING_BIKENUM_FAULT = 10013;
	public static final int SELECT_PIC = 10014;
	public static final int FIND_BIKE_REQUEST_CODE = 10010;
	public static final int FREQUENT_ADDRESS_FIRST_REQUEST_CODE = 10011;
	public static final int FREQUENT_ADDRESS_SECOND_REQUEST_CODE = 10012;
	public static final String OtherHis_To_Fault = "OtherHistoryActivityToFault";
	
	

}
