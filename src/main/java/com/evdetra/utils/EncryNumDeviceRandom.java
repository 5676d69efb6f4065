/*
 * Builds a URL-encoded request parameter from the stored login token, the user number, the device
 * identifiers and a random string.
 */
package com.evdetra.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class EncryNumDeviceRandom {
	public static String getEncryNumDevRandom(final Context context) {
		SharedPreferences cancelPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		String centerBodyString = cancelPrefs.getString("encryption_str", null);
		String centerUserNum = cancelPrefs.getString("save_user_num", null);
		String cancelParam = "";
		// Both stored values are required; if either is missing, a short toast is shown and an
		// empty string is returned.
		if(centerBodyString != null && centerUserNum != null) {
			String centerSubTokenubToken = centerBodyString;
			String cancelCreateRandom = StringUtil.createRandom(false, 10);
			String cancelUnion = MobileInfoUtil.getMobileInfoAll(context);
			// The fields are joined with & before encoding, so UTF-8 URL encoding turns each
			// ampersand into %26. If encoding throws, the result stays empty.
			String cancelTempParam = centerSubTokenubToken + "&" + centerUserNum+ "&" + cancelUnion + "&" + cancelCreateRandom ;
			try {
				cancelParam = URLEncoder.encode(cancelTempParam, "utf-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		} else {
			Toast.makeText(context, "未登录服务器", Toast.LENGTH_SHORT).show();
		}
		return cancelParam;
	}

}
