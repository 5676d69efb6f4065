/*
 * Shows the recharge agreement page in a WebView, after HttpUtil.toServer maps the address. A back
 * button finishes the activity.
 */
package com.evdetra.bike.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.AppUtil;

/**
 * 描述：充值协议界面
 */
public class RechargeAgreementActivity extends BaseActivity{
    //返回按钮
    private ImageView ivBack;
    //显示网页的控件
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_agreement);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        // initView must run first, because initData uses webView and ivBack found there.
        initView();
        initData();
    }

    //初始化控件
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back_agreement);
        webView = (WebView) findViewById(R.id.webview);
    }
    //初始化数据
    private void initData() {
        //加载网页
        String address = "https://203.0.113.10:9443/sharingbike/v1.0/customer_service/static/recharge.html";
        // The fixed address is passed through HttpUtil.toServer, and the WebView loads the result.
        webView.loadUrl(HttpUtil.toServer(address));
        //点击返回按钮调用（返回到上个Activity）
        ivBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // finish() closes this activity and returns to the one below it.
                RechargeAgreementActivity.this.finish();
            }
        });
    }
}
