/*
 * Reads device identifiers from the telephony and Wi-Fi system services and joins them into one
 * string. Each getter starts from an empty string and turns a null result into an empty string.
 * Each getter also catches any exception, prints it and returns what it has, so it never returns
 * null. getMobileInfoAll concatenates the IMEI, IMSI and MAC in that order and is used by
 * EncryNumDeviceRandom.
 */
package com.evdetra.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public class MobileInfoUtil {
	public static final String getIMEI( Context context ) 
    {  
        String imei = "";  
          
        try  
        {  
            TelephonyManager tm = ( TelephonyManager ) context.getSystemService( Context.TELEPHONY_SERVICE );
            imei = tm.getDeviceId();  
      
            if ( imei == null )  
                imei = "";  
        }   
        catch ( Exception e )  
        {  
            e.printStackTrace();  
        }  
          
        return imei;  
    }  
      
    public static String getIMSI( Context context )   
    {  
        String subscriberId = "";  
          
        try  
        {  
            TelephonyManager tm = ( TelephonyManager ) context.getSystemService( Context.TELEPHONY_SERVICE );  
            subscriberId = tm.getSubscriberId();  
              
            if ( subscriberId == null )  
                subscriberId = "";  
        }   
        catch ( Exception e )  
        {  
            e.printStackTrace();  
        }  
          
        return subscriberId;  
    }
    public static String getMAC( Context context )  
    {  
        String MAC = "";  
          
        try  
        {  
            WifiManager wifiManager = ( WifiManager ) context.getSystemService( Context.WIFI_SERVICE );  
              
            // If the connection info is null, the next line throws, and the catch turns that into
            // an empty result.
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();  
              
            MAC = wifiInfo.getMacAddress();  
              
            if ( MAC == null )  
                MAC = "";             
        }   
        catch ( Exception e )  
        {  
            e.printStackTrace();  
        }  
          
        return MAC;  
    } 
    
    /**
     * The parts are joined with no separator, so their boundaries cannot be recovered from the
     * result. When the IMEI and IMSI are both empty, the result is just the MAC.
     */
    public static String getMobileInfoAll( Context context ) {
    	String strPhoneUseUnique = "";
    	strPhoneUseUnique += getIMEI(context);
    	strPhoneUseUnique += getIMSI(context);
		strPhoneUseUnique += getMAC(context);
		return strPhoneUseUnique;
    }
}
