/*
 * Shows a titled web page inside the app, with the title and a server-relative address taken from
 * Intent extras. The address goes through HttpUtil.toServer before the WebView loads it. The back
 * icon finishes the screen, and initView must run before initData because initData fills the views
 * it binds.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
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
import com.evdetra.utils.AppUtil;

/**
 *这是协议内容Activity
 */
public class ProtocolActivity extends BaseActivity implements View.OnClickListener{
    WebView webview;
    ImageView ivBackAgreement;
    TextView tvTitle;
    String webAddress;
    String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_protocol);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        initView();
        initData();
    }

    private void initView() {
        webview=(WebView) findViewById(R.id.webview_protocol);
        ivBackAgreement = (ImageView)findViewById(R.id.iv_back_agreement);
        tvTitle = (TextView)findViewById(R.id.title_protocol);
        ivBackAgreement.setOnClickListener(this);
    }

    private void initData() {
        Intent i=getIntent();
        title = i.getStringExtra("protocoltitle");
        webAddress = i.getStringExtra("webAddress");
        tvTitle.setText(title);
        // The client is set before loadUrl so that its SSL handling already covers the first load.
        // Any certificate error cancels that load instead of continuing.
        webview.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                //证书错误时停止加载
                handler.cancel();
            }
        });
        // The webAddress extra is turned into a full server URL by HttpUtil.toServer before
        // loading.
        webview.loadUrl(HttpUtil.toServer(webAddress));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_agreement:
               finish();
               break;
        }
    }



}
