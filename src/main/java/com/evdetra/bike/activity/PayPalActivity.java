/*
 * Opens a wallet deposit page in a WebView, passing the stored user number in the query string.
 * The address goes through HttpUtil.toServer before loading.
 */
package com.evdetra.bike.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.L;

public class PayPalActivity extends BaseActivity{
    private final String TAG = PayPalActivity.class.getCanonicalName();
    private WebView paypalWebview;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paypal);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        paypalWebview = (WebView) findViewById(R.id.paypal_webview);
        // JavaScript is turned on before loadUrl so that the page's scripts run from the first
        // load.
        paypalWebview.getSettings().setJavaScriptEnabled(true);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(PayPalActivity.this);
        // If no user number is stored, the text "null" goes into the user parameter.
        String userNum = prefs.getString("save_user_num", null);
        String address = "http://bike-api.example:11697/sharingbike/v1.0/wallet/paypal?pType=deposit&user="+userNum+"&fee=100";
        paypalWebview.loadUrl(HttpUtil.toServer(address));
        // The log shows the address before HttpUtil.toServer converts it.
        L.e(TAG,"address= "+address);
    }
}
