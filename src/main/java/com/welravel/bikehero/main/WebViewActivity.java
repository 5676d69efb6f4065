/*
 * Shows a web page inside a WebView, taking the title, URL and two loading flags from the
 * launching Intent, and lets the page's script call back into native code for sharing. onCreate
 * binds the views, then initTab sets up the header, initWeb configures the WebView, registers five
 * bridge objects and starts loading through srartLoading, and getQRdata requests the invite QR
 * code in the background. The bridge classes read the shared fields mShareData, shareTile,
 * shareContent and id to build share links. The QR dialog reuses data and mBitmap, which stay null
 * until that request succeeds.
 */
package com.welravel.bikehero.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.main.bean.ShareSetBO;
import com.welravel.bikehero.main.member.bean.MemberItemBean;
import com.welravel.bikehero.main.myinvate.QrCodeBean;
import com.welravel.bikehero.main.myinvate.QrCodeDialog;
import com.welravel.bikehero.utils.MyUtils;
import com.welravel.bikehero.utils.SensorsUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.HashMap;
import java.util.Map;

import rx.functions.Action1;

import vc.thinker.colours.client.ApiClient;
import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.mvp.util.StatusBarUtil;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.AppUtils;

public class WebViewActivity extends Activity {

    @BindView(R.id.head_left)
    ImageView mHeadLeft;
    @BindView(R.id.head_title)
    TextView mHeadTitle;
    @BindView(R.id.webview_id)
    WebView mWebviewId;
    @BindView(R.id.progressbar_id)
    ProgressBar mProgressbarId;
    /**
     * Member API client, created in the constructor so it exists before onCreate starts the invite
     * QR request.
     */
    private MembercontrollerApi mMemberApi;
    /**
     * Filled from the "title" and "weburl" extras in onCreate; each is null when its extra is
     * missing.
     */
    private String title, webUrl;
    /**
     * Only consulted when isNeedBaseUrl is true; defaults to true when the extra is absent.
     */
    private boolean isNeedToken;

    public WebViewActivity() {
        mMemberApi = APIFactory.getMemberAPI();
    }

    private QrCodeDialog mDialog;
    /**
     * Invite QR payload from the server, set by initQrCode and passed to the dialog by
     * showQrCodeDialog.
     */
    private QrCodeBean.QrCodeData data;
    /**
     * mBitmap is the invite QR image from initQrCode; mRideBitmap is the code drawn from a
     * page-supplied URL in RideShare.
     */
    private Bitmap mBitmap, mRideBitmap;
    /**
     * Share title and text copied from mShareData by the bridge methods just before each share;
     * they keep earlier values when the source is null.
     */
    private String shareTile, shareContent;
    private ShareSetBO mShareData;
    private MemberItemBean mBean;
    private boolean isNeedBaseUrl;
    /**
     * Defaults to 0 when the "id" extra is absent; AndroidToJs appends it to the ride week share
     * link.
     */
    private int id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        webUrl = intent.getStringExtra("weburl");
        isNeedToken = intent.getBooleanExtra("isneedtoken", true);//是否需要header--token
        isNeedBaseUrl = intent.getBooleanExtra("isneedbase", true);//是否需要拼接baseUrl
        id = intent.getIntExtra("id", 0);

        // Share settings looked up under the key "active1"; the bridge methods check this for null
        // before reading it.
        mShareData = MyUtils.getInvateAndShareData("active1");

        // Order matters: initWeb relies on the views bound above and starts the page load, while
        // getQRdata only queues a background request whose result arrives later on the main
        // thread.
        initTab();
        initWeb();
        getQRdata();

    }


    private void initTab() {
        // Tints the status bar with the theme colour and asks the window to hide the navigation
        // bar; a null title leaves the header text empty.
        StatusBarUtil.setColor(this, StatusBarUtil.getThemeColor(this));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().setAttributes(params);
        mHeadTitle.setText(title);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWeb() {
        WebSettings webSettings = mWebviewId.getSettings();
        //支持js
        webSettings.setJavaScriptEnabled(true);
        // Mixed content mode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // The cache mode is chosen once here from the connectivity at that moment; a later change
        // in connectivity does not switch it.
        if (AppUtils.isNetworkConnected(this)) {
            //根据cache-control获取数据
            mWebviewId.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //没网，优先使用本地缓存数据
            mWebviewId.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        //自动缩放页面以适应屏幕大小
        webSettings.setUseWideViewPort(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setDomStorageEnabled(true);// 是否打开本地DOM缓存存储，默认是false。如果要开启缓存
        // 则该值设置true

        //添加缓存支持
        webSettings.setAppCacheEnabled(true);

        // 添加js接口
        mWebviewId.addJavascriptInterface(new AndroidToJs(), "test");//test会添加到js中，js中调用test.showShare()
        // Each object is exposed to page script under the given name, so a page calls
        // code.shareQrCode(), chat.shareWeChat(), moment.shareMoment() or
        // ride.showShareDialog(json); only methods marked @JavascriptInterface are reachable.
        mWebviewId.addJavascriptInterface(new ShareQrCode(), "code");
        mWebviewId.addJavascriptInterface(new ShareWeChat(), "chat");
        mWebviewId.addJavascriptInterface(new ShareMoment(), "moment");
        mWebviewId.addJavascriptInterface(new RideShare(), "ride");//骑行赛+二维码
        // Loading starts only after every bridge object is registered, because interfaces added
        // with addJavascriptInterface take effect on the next page load.
        srartLoading();
    }

    private void srartLoading() {

        // Any exception while installing the clients or starting the load is caught and ignored,
        // so the activity stays open with whatever the WebView shows.
        try {
            mWebviewId.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning false for a null URL lets the WebView handle the navigation
                    // itself.
                    if (url == null)
                        return false;
                    // A link such as tel:10086 is sent out as an ACTION_VIEW intent, so the phone
                    // dialer opens instead of the WebView trying to load it.
                    if (url.contains("tel:")) {
                        final Intent dialerIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        dialerIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                        // Clearing the component and adding the browsable category keeps the
                        // intent implicit, so the system picks the handling app.
                        dialerIntent.setComponent(null);
                        WebViewActivity.this.startActivity(dialerIntent);
                        return true;
                    }
                    try {
                        // Other non-web schemes, for example a mailto: link, go to an external
                        // app; if no app can take it, startActivity throws and the catch still
                        // returns true so the WebView does not try to load it.
                        if (!(url.startsWith("http://") || url
                                .startsWith("https://"))) {
                            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            WebViewActivity.this.startActivity(intent);
                            return true;
                        }
                    } catch (final Exception e) {
                        return true;
                    }
                    // http and https links are loaded in this same WebView, and returning true
                    // stops the default handling from loading them a second time.
                    view.loadUrl(url);
                    return true;
                }
            });
            mWebviewId.setWebChromeClient(new WebChromeClient() {
                //载入进度改变而触发
                @Override
                public void onProgressChanged(WebView view, int progress) {
                    // The bar hides at 100 and otherwise shows the current value, e.g. 40 makes it
                    // visible and sets its progress to 40.
                    if (progress == 100) {

                        mProgressbarId.setVisibility(View.GONE);
                    } else {
                        mProgressbarId.setVisibility(View.VISIBLE);
                        mProgressbarId.setProgress(progress);
                    }
                    super.onProgressChanged(view, progress);
                }
            });
            // There are three load modes: base URL plus webUrl with a Bearer header, base URL plus
            // webUrl without headers, or webUrl as an absolute address. For example, webUrl
            // share/a with both flags true loads ApiClient.baseUrl + share/a and sends
            // Authorization: Bearer followed by the value stored under RADISHSAAS_IS_BIND. Headers
            // given to loadUrl go only with this first request, not with later navigations.
            Map<String, String> header = new HashMap<>();
            if (isNeedBaseUrl) {
                if (isNeedToken) {
                    header.put("Authorization", "Bearer " + SpUtils.get(this, "RADISHSAAS_IS_BIND"));
                    mWebviewId.loadUrl(ApiClient.baseUrl + webUrl, header);
                } else {
                    mWebviewId.loadUrl(ApiClient.baseUrl + webUrl);
                }
            } else {
                mWebviewId.loadUrl(webUrl);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The header back arrow works like the hardware Back key in onKeyDown: it steps back through
     * the WebView history first and closes the activity only when there is no history.
     */
    @OnClick(R.id.head_left)
    public void onViewClicked() {
        if (mWebviewId.canGoBack()) {// 判断webview 是否有回退的历史
            mWebviewId.goBack();// 就返回上一个页面
        } else {
            finish();
        }
    }

    /**
     * Builds a new dialog on each call from data and mBitmap as last set by initQrCode, with the
     * type string invite. Its close view dismisses it and reports the click to the analytics
     * helper.
     */
    public void showQrCodeDialog() {
        mDialog = new QrCodeDialog(this, data, mBitmap, "invite");
        mDialog.show();
        mDialog.getCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                mDialog.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Stores the server payload and renders a QR image of a fixed http prefix followed by
     * data.getQrUrl(). The image is 130 dp square, converted to pixels, and the launcher icon
     * bitmap is passed in as the logo.
     */
    public void initQrCode(QrCodeBean.QrCodeData data) {
        this.data = data;
        // Precondition: the launcher icon must resolve to a BitmapDrawable for this cast to
        // succeed.
        Bitmap bitmap = ((BitmapDrawable) (getResources().getDrawable(R.mipmap.ic_launcher))).getBitmap();
        mBitmap = com.uuzuche.lib_zxing.activity.CodeUtils.createImage("http://api.share-host.example/" + data.getQrUrl(),
                com.uuzuche.lib_zxing.DisplayUtil.dip2px(this, 130.0F), com.uuzuche.lib_zxing.DisplayUtil.dip2px(this, 130.0F), bitmap);
    }

    /**
     * 点击返回上一页面而不是退出浏览器
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with history navigates back and consumes the key. Back without history finishes the
        // activity. Every other key returns false without reaching super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebviewId.canGoBack()) {
            mWebviewId.goBack();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy; once destroy is called the WebView must not be used again.
        mWebviewId.removeAllViews();
        mWebviewId.destroy();
    }

    /*二维码页面请求*/
    public void getQRdata() {
        // Fetches on the io scheduler and delivers on the main thread, so initQrCode can read
        // resources there. An unsuccessful response leaves data and mBitmap as they were, and
        // errors are only printed.
        mMemberApi.getInvateQrCode()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .subscribe(new Action1<QrCodeBean>() {
                    @Override
                    public void call(QrCodeBean data) {
                        if (data.isSuccess()) {
                            initQrCode(data.getItem());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    //使得js可以调用android的一些方法
    public class AndroidToJs {
        // 定义JS需要调用的方法
        @JavascriptInterface
        public void showShare() {
            // When a field of mShareData is null, the title or text left by an earlier share is
            // used instead.
            if (mShareData != null && mShareData.getShareTitle() != null) {
                shareTile = mShareData.getShareTitle();
            }
            if (mShareData != null && mShareData.getShareContent() != null) {
                shareContent = mShareData.getShareContent();
            }
            // Bridge methods are called on a WebView background thread, so the share dialog is
            // shown through runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyUtils.myShareDialog(false, WebViewActivity.this, new MyUtils.ShareCancelListener() {
                        @Override
                        public void cancel() {
                        }

                        @Override
                        public void mySelect(int select) {
                            // Choices 0 to 3 map to shareQzone, shareQQ, showInvateMoment and
                            // showWechat, all with the link share/rideWeekShare and the id extra.
                            // For example, id 7 gives baseUrl + share/rideWeekShare?id=7. Any
                            // other value does nothing.
                            if (select == 0) {
                                MyUtils.shareQzone(WebViewActivity.this, shareTile, ApiClient.baseUrl
                                        + "share/rideWeekShare?id=" + id, shareContent);
                            } else if (select == 1) {
                                MyUtils.shareQQ(WebViewActivity.this, shareTile, ApiClient.baseUrl
                                        + "share/rideWeekShare?id=" + id, shareContent);

                            } else if (select == 2) {
                                MyUtils.showInvateMoment(WebViewActivity.this, shareTile, ApiClient.baseUrl
                                        + "share/rideWeekShare?id=" + id, shareContent);
                            } else if (select == 3) {
                                MyUtils.showWechat(WebViewActivity.this, shareTile, ApiClient.baseUrl
                                        + "share/rideWeekShare?id=" + id, shareContent);

                            }
                        }
                    });
                }
            });
        }

    }

    public class ShareQrCode {
        // 定义JS需要调用的方法
        @JavascriptInterface
        public void shareQrCode() {
            // Logs the button click with code 100, then switches to the UI thread, where
            // showQrCodeDialog builds the dialog.
            SensorsUtils.buttonClick("100", "qr_code");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showQrCodeDialog();
                }
            });
        }
    }

    public class RideShare {
        // 定义JS需要调用的方法
        @JavascriptInterface
        public void showShareDialog(String flag) {
            // flag is a JSON string parsed into QrCodeData, and its getFlag value picks the
            // action. With 0 it draws a QR code of getQrUrl and shows it in a ridingcompetition
            // dialog; with 1 it passes the message, page and image to shareProgram; with 2 it
            // shares through showInvateMoment. Any other value, or a null argument, does nothing.
            if (flag != null) {
                com.google.gson.Gson gson = new com.google.gson.Gson();
                final QrCodeBean.QrCodeData data = gson.fromJson(flag, QrCodeBean.QrCodeData.class);
                switch (data.getFlag()) {
                    case 0://二维码
                        // The QR bitmap is built on the bridge thread, and only the dialog work
                        // moves to the UI thread; the same BitmapDrawable cast precondition
                        // applies here.
                        Bitmap bitmap = ((BitmapDrawable) (getResources().getDrawable(R.mipmap.ic_launcher))).getBitmap();
                        mRideBitmap = com.uuzuche.lib_zxing.activity.CodeUtils.createImage(data.getQrUrl(),
                                com.uuzuche.lib_zxing.DisplayUtil.dip2px(WebViewActivity.this, 130.0F),
                                com.uuzuche.lib_zxing.DisplayUtil.dip2px(WebViewActivity.this, 130.0F), bitmap);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (mRideBitmap != null) {
                                    mDialog = new QrCodeDialog(WebViewActivity.this, data, mRideBitmap, "ridingcompetition");
                                }
                                mDialog.show();
                                mDialog.getCloseView().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    @SensorsDataInstrumented
                                    public void onClick(View v) {
                                        mDialog.dismiss();
                                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                    }
                                });
                            }
                        });
                        break;
                    case 1://程序(跳原生)

                        MyUtils.shareProgram(data.getMaxMessage(), data.getProgramPage(), data.getImageUrl());
                        break;
                    case 2://朋友圈
                        // The title is the max message, the link is baseUrl plus getHelpUrl, and
                        // the body joins max and min messages, e.g. "Join " and "now" give "Join
                        // now".
                        MyUtils.showInvateMoment(WebViewActivity.this, data.getMaxMessage(),
                                ApiClient.baseUrl + data.getHelpUrl(), data.getMaxMessage() + data
                                        .getMinMessage());
                        break;

                    default:
                        break;
                }


            }

        }

    }

    public class ShareMoment {
        // 定义JS需要调用的方法
        @JavascriptInterface
        public void shareMoment() {
            // Unlike AndroidToJs, both fields are copied whenever mShareData exists, even when its
            // getters return null.
            if (mShareData != null) {
                shareTile = mShareData.getShareTitle();
                shareContent = mShareData.getShareContent();
            }
            // Nothing is logged or shared unless stored personal data is present. The link carries
            // that member's invite code, e.g. code AB12 gives baseUrl +
            // share/inviteFriendShare?inviteCode=AB12.
            mBean = MyUtils.getPersonData();
            if (mBean != null) {
                String inviteCode = mBean.getInviteCode();

                SensorsUtils.buttonClick("102","circle_of_friends");

                MyUtils.showInvateMoment(WebViewActivity.this, shareTile, ApiClient.baseUrl
                         + "share/inviteFriendShare?inviteCode=" + inviteCode, shareContent);
            }

        }

    }

    public class ShareWeChat {
        // 定义JS需要调用的方法
        @JavascriptInterface
        public void shareWeChat() {
            // Same flow as ShareMoment, but it logs code 101 and shares through showWechat.
            if (mShareData != null) {
                shareTile = mShareData.getShareTitle();
                shareContent = mShareData.getShareContent();
            }
            mBean = MyUtils.getPersonData();
            if (mBean != null) {
                String inviteCode = mBean.getInviteCode();
                SensorsUtils.buttonClick("101","wechat");

                MyUtils.showWechat(WebViewActivity.this, shareTile, ApiClient.baseUrl
                        + "share/inviteFriendShare?inviteCode=" + inviteCode, shareContent);
            }
        }

    }

}
