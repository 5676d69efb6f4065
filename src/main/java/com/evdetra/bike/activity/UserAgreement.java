/*
 * Shows the user agreement page in a WebView, passing its address through HttpUtil.toServer before
 * loading, and closes when the back icon is tapped.
 */
package com.evdetra.bike.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.AppUtil;

public class UserAgreement extends BaseActivity {

    private WebView webview;
    private ImageView ivBackAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_agreement);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        initView();
        initData();
    }

    private void initView() {
        webview = (WebView)findViewById(R.id.webview);
        ivBackAgreement = (ImageView) findViewById(R.id.iv_back_agreement);
    }

    private void initData() {
        String address="https://203.0.113.10:9443/sharingbike/v1.0/customer_service/static/partner/agreement.html";
        Log.e("AAA",address);
        // With a plain WebViewClient set, links on the page load inside this WebView instead of
        // being handed to an external browser.
        webview.setWebViewClient(new WebViewClient());
        webview.loadUrl(HttpUtil.toServer(address));
            // The back icon only finishes the activity; navigation history inside the WebView is
            // not stepped back.
            ivBackAgreement.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
    }

}
