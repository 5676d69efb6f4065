/*
 * Shows a web page in a WebView and lets that page's JavaScript call back into the app through six
 * bridge objects: open the rules page, show an invite QR code, share to WeChat or Moments, open
 * BikeSubmitActivity, or open the prize list. onCreate reads the url, title and activity extras,
 * loads the share settings and, only when activity is "invite", asks the presenter for the QR
 * code. The presenter's success callback calls initQrCode, which stores data and renders mBitmap;
 * showQrCodeDialog passes whatever those two hold at that moment, so both are null until that
 * fetch succeeds. The page is loaded from ApiClient.baseUrl plus the url extra, and links to other
 * hosts are handed to external apps.
 */
package com.welravel.bikehero.main.myinvate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welravel.bikehero.R;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.bean.ShareSetBO;
import com.welravel.bikehero.main.member.bean.MemberItemBean;
import com.welravel.bikehero.utils.MyUtils;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.uuzuche.lib_zxing.DisplayUtil;

import java.util.HashMap;
import java.util.Map;

import vc.thinker.colours.client.ApiClient;
import vc.thinker.mvp.MvpActivity;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.AppUtils;

/**
 * Implements IMyInvateView so the presenter can reach showLoading, hideLoading and initQrCode
 * through the activity it was given.
 */
public class MyInvateActivity extends MvpActivity<MyInvatePresenter, IMyInvateView> implements IMyInvateView {
    @BindView(R.id.head_left)
    ImageView mHeadLeft;
    @BindView(R.id.head_title)
    TextView mHeadTitle;
    @BindView(R.id.webview_id)
    WebView mWebviewId;
    @BindView(R.id.progressbar_id)
    ProgressBar mProgressbarId;
    /**
     * Path relative to ApiClient.baseUrl, taken from the "url" extra.
     */
    private String mUrl;
    private String mTitle;
    /**
     * Only the value "invite" triggers the QR code request.
     */
    private String mActivity;
    private QrCodeDialog mDialog;
    /**
     * Filled by initQrCode and read by showQrCodeDialog.
     */
    private QrCodeBean.QrCodeData data;
    private MyInvatePresenter presenter;
    private Bitmap mBitmap;
    /**
     * Share title and content settings; when this is null the share bridges keep the current
     * shareTile and shareContent, which start empty.
     */
    private ShareSetBO invateAndShare;
    private String shareTile = "";
    private String shareContent = "";
    private MemberItemBean mBean;

    @Override
    protected MyInvatePresenter CreatePresenter() {
        // The reference is kept so onCreate can call presenter.getInvateQrCode directly.
        presenter = new MyInvatePresenter(this);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_invate);
        // Must run before mHeadTitle.setText, since the bound view fields are null until this
        // call.
        ButterKnife.bind(this);
        mUrl = getIntent().getStringExtra("url");
        mTitle = getIntent().getStringExtra("title");
        mActivity = getIntent().getStringExtra("activity");
        mHeadTitle.setText(mTitle);

        invateAndShare = MyUtils.getInvateAndShareData("invite1");
        // Putting the constant first means a missing "activity" extra yields false instead of a
        // NullPointerException.
        if ("invite".equals(mActivity)) {
            presenter.getInvateQrCode();
        }
        SensorsUtils.appViewScreen("邀请好友","invite_friend");

        initWeb();
    }


    /**
     * 初始化webView
     */
    private void initWeb() {
        final WebSettings settings = mWebviewId.getSettings();
        //设置网页支持JavaScript
        settings.setJavaScriptEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            // 设置混合模式，允许 https 与 http 混用
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //增加本地缓存
        if (AppUtils.isNetworkConnected(this)) {
            // When online, the WebView follows normal HTTP caching.
            mWebviewId.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // When offline, cached copies are used even if stale, and the network is tried only
            // when nothing is cached.
            mWebviewId.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        //自适应屏幕，不需要滑动
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setLoadWithOverviewMode(true);
        //加提升网页渲染的优先级
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //开启 DOM storage API 功能
        settings.setDomStorageEnabled(true);
        //开启应用缓存
        settings.setAppCacheEnabled(true);
        // Each second argument is the global name the page's script uses, e.g. code.shareQrCode();
        // the annotated methods are called on a WebView thread, not the main thread.
        mWebviewId.addJavascriptInterface(new IntoRuleWeb(), "web");
        mWebviewId.addJavascriptInterface(new ShareQrCode(), "code");
        mWebviewId.addJavascriptInterface(new ShareWeChat(), "chat");
        mWebviewId.addJavascriptInterface(new ShareMoment(), "moment");
        mWebviewId.addJavascriptInterface(new IntoBikeSubmit(), "submit");
        mWebviewId.addJavascriptInterface(new IntoResult(), "result");

        //设置头参数
        Map<String, String> headers = new HashMap<>();
        String pageUrl = ApiClient.baseUrl + mUrl;
        // The bearer token from preferences is attached only when the page shares scheme and host
        // with the API base.
        if (isBaseHost(pageUrl)) {
            headers.put("Authorization", "Bearer " + SpUtils.get(this, "RADISHSAAS_IS_BIND"));
        }
        // Headers apply to this first load only; later navigations made in the client below call
        // loadUrl without them.
        mWebviewId.loadUrl(pageUrl, headers);
        //覆盖webView默认用系统浏览器打开网页功能
        mWebviewId.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links on the API's own host stay inside the WebView; any other URL is offered to
                // an external app and true stops the WebView from loading it. If no app can handle
                // it, the exception is swallowed and the tap does nothing.
                if (isBaseHost(url)) {
                    //使用WebView加载显示url
                    view.loadUrl(url);
                    return false;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException ignored) {
                }
                return true;
            }
        });
        mWebviewId.setWebChromeClient(new WebChromeClient() {
            //监听进度
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //加载完成进度条消失
                if (newProgress == 100) {
                    // At 100 the bar is hidden; any lower value shows it again, so a new
                    // navigation brings it back.
                    mProgressbarId.setVisibility(View.GONE);
                } else {
                    mProgressbarId.setVisibility(View.VISIBLE);
                    mProgressbarId.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

        });

    }


    private static boolean isBaseHost(String url) {
        if (url == null) {
            return false;
        }
        Uri base = Uri.parse(ApiClient.baseUrl);
        Uri target = Uri.parse(url);
        return base.getHost() != null && base.getHost().equalsIgnoreCase(target.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(target.getScheme());
    }

    @OnClick(R.id.head_left)
    public void onViewClicked() {
        // Back arrow in the header closes the screen.
        finish();
    }

    /**
     * 生成邀请二维码
     */
    public void initQrCode(QrCodeBean.QrCodeData data) {
        // Stored for showQrCodeDialog, which passes it on to the dialog's text fields.
        this.data = data;
        Resources r = getResources();
        // The launcher icon is passed to the QR generator as the centre logo.
        Bitmap logo = ((BitmapDrawable) r.getDrawable(R.mipmap.ic_launcher)).getBitmap();
        // Width and height are both 130 dp converted to pixels, e.g. about 390 px on a screen with
        // density 3; qrUrl is appended to a fixed host.
        mBitmap = com.uuzuche.lib_zxing.activity.CodeUtils.createImage("http://api.rental.example/" + data.getQrUrl(), DisplayUtil.dip2px(this, 130.0F), DisplayUtil.dip2px(this, 130.0F), logo);

    }

    public void showQrCodeDialog() {
        // The "invite" name is handed on to MyUtils.saveQrCode when the user long-presses the
        // dialog to save the image.
        mDialog = new QrCodeDialog(this, data, mBitmap,"invite");
        mDialog.show();
        // The close view is looked up in the dialog's onCreate, which show() runs, so getCloseView
        // returns null if called before show.
        mDialog.getCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public class ShareQrCode {
        /**
         * 二维码邀请
         */
        @JavascriptInterface
        public void shareQrCode() {
            SensorsUtils.buttonClick("100", "qr_code");
            // Dialogs must be created on the main thread, while this bridge method runs on a
            // WebView thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showQrCodeDialog();
                }
            });
        }
    }

    public class IntoRuleWeb {
        /**
         * 跳转规则web
         */
        @JavascriptInterface
        public void intoRuleWeb() {
            SensorsUtils.buttonClick("98", "invite_friend_shuoming");
            // The rules page path is relative and is opened in the shared web screen with the
            // localized rule title.
            ActivityController.startWebView(MyInvateActivity.this, getString(R.string.title_invite_rule), "api/guide_detail_app?id=24", true, true);
        }
    }


    public class ShareWeChat {
        /**
         * 分享邀请链接到微信
         */
        @JavascriptInterface
        public void shareWeChat() {
            // The share text is refreshed on every tap; on failure to load settings, earlier or
            // empty values are reused.
            if (invateAndShare != null) {
                shareTile = invateAndShare.getShareTitle();
                shareContent = invateAndShare.getShareContent();
            }
            // Without stored member data nothing is shared and no click is tracked.
            mBean = MyUtils.getPersonData();
            if (mBean != null) {
                String inviteCode = mBean.getInviteCode();
                SensorsUtils.buttonClick("101","wechat");
                // The shared link embeds the member's invite code under the API base URL.
                MyUtils.showWechat(MyInvateActivity.this, shareTile, ApiClient.baseUrl + "share/inviteFriendShare?inviteCode=" + inviteCode, shareContent);
            }
        }
    }

    public class ShareMoment {
        /**
         * 分享邀请链接到朋友圈
         */
        @JavascriptInterface
        public void shareMoment() {
            // Same steps as shareWeChat, differing only in the tracking id and the share call
            // used.
            if (invateAndShare != null) {
                shareTile = invateAndShare.getShareTitle();
                shareContent = invateAndShare.getShareContent();
            }
            mBean = MyUtils.getPersonData();
            if (mBean != null) {
                String inviteCode = mBean.getInviteCode();
                SensorsUtils.buttonClick("102","circle_of_friends");
                MyUtils.showInvateMoment(MyInvateActivity.this, shareTile, ApiClient.baseUrl + "share/inviteFriendShare?inviteCode=" + inviteCode, shareContent);
            }
        }
    }

    public class IntoBikeSubmit {
        /**
         * 打开 BikeSubmitActivity
         */
        @JavascriptInterface
        public void intoBikeSubmit() {
            Intent intent = new Intent(MyInvateActivity.this, BikeSubmitActivity.class);
            startActivity(intent);
        }
    }

    public class IntoResult {
        /**
         * 跳转到获奖礼品页面（公用web）
         */
        @JavascriptInterface
        public void intoResult() {
            // The prize list opens in the shared web screen, with no tracking event, unlike the
            // rule and share bridges.
            ActivityController.startWebView(MyInvateActivity.this, getString(R.string.huojianglipin), "api/promotion/getuserPrizeList", true, true);
        }
    }
}
