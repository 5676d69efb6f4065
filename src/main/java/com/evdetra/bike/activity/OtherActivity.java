/*
 * Shows a titled screen whose content depends on the "OtherFragment" intent extra. initView wires
 * the back button and a WebView client, then initGetIntent sets the title and, for four of the six
 * known values, loads a page. "History" and "Query" only set a title, and a value matching no case
 * leaves both title and page blank.
 */
package com.evdetra.bike.activity;

import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;

public class OtherActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private TextView tvOther;
    private WebView webView;
    /**
     * Assigned only in the branches that load a page, and it holds the address before
     * HttpUtil.toServer converts it.
     */
    private String address;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        initView();
        initGetIntent();

    }

    private void initView() {
        tvOther = (TextView) findViewById(R.id.tv_other);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        webView = (WebView) findViewById(R.id.webview);

        //设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Hands SSL errors to the default WebViewClient handling, which cancels the load.
                super.onReceivedSslError(view, handler, error);
            }
        });
        ivBack.setOnClickListener(this);
    }

    private void initGetIntent() {
        String string = getIntent().getStringExtra("OtherFragment");
        // A String switch compares with equals. The extra must be present, because switching on a
        // null String throws NullPointerException.
        switch (string) {
            case "History":
                tvOther.setText(getResources().getString(R.string.service));
                break;
            case "Login":
                tvOther.setText(getResources().getString(R.string.others_login));
                address = "https://203.0.113.10:9443/sharingbike/v1.0/customer_service/static/partner/reg-auth.html";
                // The WebView loads the address as converted by HttpUtil.toServer, not the raw
                // value stored in the field.
                webView.loadUrl(HttpUtil.toServer(address));
                break;
            case "Query":
                tvOther.setText(getResources().getString(R.string.others_query_progress));
                break;
            case "Pay":
                tvOther.setText(getResources().getString(R.string.others_recharge));
                address = "https://203.0.113.10:9443/sharingbike/v1.0/customer_service/static/partner/price-deposit.html";
                webView.loadUrl(HttpUtil.toServer(address));
                break;
            case "Credit":
                tvOther.setText(getResources().getString(R.string.others_credit));
                address = "https://203.0.113.10:9443/sharingbike/v1.0/customer_service/static/credit.html";
                webView.loadUrl(HttpUtil.toServer(address));
                break;
            case "Return":
                tvOther.setText(getResources().getString(R.string.others_return_bike));
                address = "https://203.0.113.10:9443/sharingbike/v1.0/customer_service/static/partner/returnbike.html";
                webView.loadUrl(HttpUtil.toServer(address));
                break;
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.iv_back:
                // Only the back image is registered with this listener, so it is the only case
                // handled.
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
        }
    }
}
