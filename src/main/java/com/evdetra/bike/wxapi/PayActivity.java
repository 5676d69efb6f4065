/*
 * Shows the cost and riding time of a finished order and pays for it through WeChat Pay. Tapping
 * pay posts the order number and client IP with an authorization value built from stored
 * preferences. A SUCCESS reply supplies a prepay id, which is signed and sent to the WeChat app
 * through msgApi. The result comes back as a sticky PaySuccees event on the main thread, but it
 * only starts an order query once out_trade_no has been set by the pay reply. A confirmed SUCCESS
 * closes this screen, and when jumpActivity says the screen was opened from the journey flow,
 * JourneyActivity is brought back as well.
 */
package com.evdetra.bike.wxapi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evdetra.bike.activity.BaseActivity;
import com.evdetra.bike.activity.JourneyActivity;
import com.evdetra.bike.application.BikeApplication;
import com.evdetra.bike.component.CustomProgress;
import com.evdetra.bike.entity.PaySuccees;
import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.dto.InnerOrderQuery;
import com.evdetra.dto.InnerOrderQueryResult;
import com.evdetra.dto.InnerUnifiedOrderResult;
import com.evdetra.dto.PostOrder;
import com.evdetra.utils.AMapCountUtil;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppTools;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.L;
import com.evdetra.utils.MD5Util;
import com.evdetra.utils.MobileInfoUtil;
import com.evdetra.utils.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单支付页面，通过微信支付完成订单付款
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = PayActivity.class.getCanonicalName();
    /**
     * Progress dialog for the pay request; it is cancelled in both the response and the failure
     * callback.
     */
    private CustomProgress customProgress = null;
    /**
     * Used both in the PayReq and in the signed parameter map, so the two must stay identical.
     */
    public static final String APP_ID = "";
    public static final String PARTNER_ID = "";

    private TextView tvBikeCost;
    private TextView tvBiekUseTime;
    private Button btnPay;
    private ImageView ivBack;

    /**
     * Read from the intent extras; its order id goes into the pay request, and its fee and time
     * fill the two text views.
     */
    private PostOrder postOrder;
    /**
     * Created in onCreate; its isWXAppInstalled check guards sendReq.
     */
    private IWXAPI msgApi;
    /**
     * Set by a SUCCESS pay reply. Until then payment events are ignored; afterwards it is the key
     * of the order query.
     */
    private String out_trade_no;

    /**
     * Exit routes after a confirmed payment. JOURNEYACTIVITY is also used as the result code
     * handed back to the caller.
     */
    private final int MAINACTIVITY = 1;
    private final int JOURNEYACTIVITY = 2;
    /**
     * Stays 0 when the intent carries neither known extra. A confirmed payment then matches no
     * case and the screen stays open.
     */
    private int jumpActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Registering delivers any pending sticky PaySuccees straight away; it is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        AppUtil.setColor(this, this.getResources().getColor(R.color.main));
        // registerApp follows creation so that the later sendReq goes out under APP_ID.
        msgApi = WXAPIFactory.createWXAPI(BikeApplication.getContext(), APP_ID, false);
        msgApi.registerApp(APP_ID);
        initView();
        // Must run after initView, because it writes into the text views found there.
        getActivityIntent();
    }

    /**
     * Reads the order from one of two extras. "postOrder" selects the MAINACTIVITY route;
     * "JourneyActivity" selects the journey route and also sets a result for the caller.
     */
    private void getActivityIntent() {
        Intent intent = getIntent();
        if (intent != null && intent.getExtras().containsKey("postOrder")) {
            postOrder = (PostOrder) intent.getSerializableExtra("postOrder");
            if (postOrder != null) {
                // The fee is in fen, and dividing by 100.0 gives yuan: 250 becomes 2.5 and is
                // shown as "2.5".
                Double costFen = postOrder.getTotalFee()/100.0;
                String cost = String.valueOf(costFen);
                tvBikeCost.setText(cost);
                String useTime = AMapCountUtil.getFriendlyTime(postOrder.getTotalTime());
                tvBiekUseTime.setText(useTime);
                jumpActivity = MAINACTIVITY;
            }
        } else if (intent.getExtras().containsKey("JourneyActivity")) {
            postOrder = (PostOrder) intent.getSerializableExtra("JourneyActivity");
            if (postOrder != null) {
                Double costFen = postOrder.getTotalFee()/100.0;
                String cost = String.valueOf(costFen);
                tvBikeCost.setText(cost);
                String useTime = AMapCountUtil.getFriendlyTime(postOrder.getTotalTime());
                tvBiekUseTime.setText(useTime);
                // Hands the incoming intent back to the caller with result code JOURNEYACTIVITY
                // (2).
                setResult(JOURNEYACTIVITY,intent);
                jumpActivity = JOURNEYACTIVITY;
            }
        }
    }

    private void initView() {
        tvBikeCost = (TextView) findViewById(R.id.tv_bike_cost_text);
        tvBiekUseTime = (TextView) findViewById(R.id.tv_bike_use_time);
        btnPay = (Button) findViewById(R.id.btn_pay);
        ivBack = (ImageView) findViewById(R.id.iv_bike_use_back);
        btnPay.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Sticky, so a result posted while this screen was not registered still arrives. Main-thread
     * mode allows direct UI work.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receivePaySuccees(PaySuccees paySuccees) {
        // Removed first so the same event is not delivered again to a later registration.
        EventBus.getDefault().removeStickyEvent(paySuccees);
        // Runs only when the type is "succees" and a pay reply has already stored out_trade_no, so
        // an event that arrives before any pay reply starts no query.
        if ("succees".equals(paySuccees.getType()) && !TextUtils.isEmpty(out_trade_no)) {
            L.d("WXPAYGOT", "Success");
            InnerOrderQuery orderQuery = new InnerOrderQuery();
            orderQuery.setOut_trade_no(out_trade_no);
            // The query body carries only the trade number, serialized by Gson.
            String json = new Gson().toJson(orderQuery);
            L.d("body", "json=" + json);
            final String url2 = "https://203.0.113.10:9443/payment/v1.0/weixin/orderquery";
            RequestBody requestBodyPost = RequestBody.create(MediaType.parse("text/json; charset=utf-8"), json);
            HttpUtil.sendOkHttpPost(url2, requestBodyPost, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    // The body and code are read in the callback, and only these values are passed
                    // through runOnUiThread, where the toast and navigation happen.
                    final String string = response.body().string();
                    final int code = response.code();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            L.d("body", "code=" + code + "; body=" + string);
                            if (code == 200) {
                                InnerOrderQueryResult orderQueryResult = new Gson().fromJson(string, InnerOrderQueryResult.class);
                                L.e("PayQueryRESult", orderQueryResult.toString());
                                // Only a SUCCESS result_code counts as paid. Any other code or
                                // HTTP status leaves the screen open with no message.
                                if ("SUCCESS".equals(orderQueryResult.getResult_code())) {
                                    Toast.makeText(PayActivity.this,"",1000).show();
                                    switch (jumpActivity){
                                        case MAINACTIVITY:
                                            // Both routes close an activity through
                                            // AppActivityManager; the journey route also starts
                                            // JourneyActivity.
                                            AppActivityManager.getAppActivityManager().finishActivity();
                                            break;
                                        case JOURNEYACTIVITY:
                                            AppActivityManager.getAppActivityManager().finishActivity();
                                            Intent intent = new Intent(PayActivity.this, JourneyActivity.class);
                                            // CLEAR_TOP removes the activities above an existing
                                            // JourneyActivity in the task instead of stacking
                                            // another copy on top.
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                            break;
                                    }
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailure(IOException e) {
                    // Query failures are only logged; the screen stays open, and the event has
                    // already been removed.
                    L.e(TAG, e.toString());
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_bike_use_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.btn_pay:
                customProgress = CustomProgress.show(this, "", false, null);
                final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
                String encryption1= pref.getString("encryption_str", null);
                String savedPhone = pref.getString("save_user_num", null);
                // Both stored values are needed to build the authorization; without them no
                // request is sent and a toast is shown.
                if(encryption1 != null && savedPhone != null){
                    String encryption = encryption1;
                    String randomNum = StringUtil.createRandom(false, 10);
                    String mobileInfo = MobileInfoUtil.getMobileInfoAll(this);
                    // Four parts joined by '&': the stored encryption string, the saved phone
                    // number, the device info and a fresh 10-character random string, for example
                    // "enc&phone&info&random". The random part changes on every tap.
                    encryption = encryption + "&"+savedPhone+ "&" + mobileInfo + "&" + randomNum;
                    final String authorization = encryption;

                    // Built by hand rather than with Gson. orderNo comes from the intent's order
                    // and clientIP from the device's host address.
                    final String body = "{\"orderNo\":\"" + postOrder.getOrderId() + "\"," +
                            "\"clientIP\":\"" + AppTools.getHostIP() + "\"}";
                    String encodeStrAuth = "";
                    try {
                        // URLEncoder turns '&' into %26 and spaces into '+', so the joined parts
                        // reach the server as one encoded value.
                        encodeStrAuth = URLEncoder.encode(authorization, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    final String url1 = "https://203.0.113.10:9443/sharingbike/v1.0/core/order/pay";
                    HttpUtil.sendOkHttpPost2(url1, encodeStrAuth, body, new HttpRequestCallback() {
                        @Override
                        public void onResponse(final Response response) throws IOException {
                            final String string = response.body().string();
                            final int code = response.code();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Cancelled before the status check, so the dialog closes for
                                    // every status code and not only for 200.
                                    if (customProgress != null) {
                                        customProgress.cancel();
                                    }
                                    L.e(TAG, code + "");
                                    L.e(TAG, string);
                                    if (code == 200) {
                                        InnerUnifiedOrderResult orderResult = new Gson().fromJson(string, InnerUnifiedOrderResult.class);
                                        L.d("body", orderResult.toString());
                                        // Only SUCCESS moves on to the payment step; otherwise a
                                        // toast is shown and out_trade_no keeps its earlier value.
                                        if ("SUCCESS".equals(orderResult.getResult_code())) {
                                            // Stored before WeChat is opened, so receivePaySuccees
                                            // can query this trade when the result event arrives.
                                            out_trade_no = orderResult.getOut_trade_no();
                                            L.d("out_trade_no=", out_trade_no);
                                            PayReq request = new PayReq();
                                            request.appId = APP_ID;
                                            request.partnerId = PARTNER_ID;
                                            request.prepayId = orderResult.getPrepay_id();
                                            request.packageValue = "Sign=WXPay";
                                            request.nonceStr = orderResult.getNonce_str();
                                            // Seconds since the epoch, e.g. 12345678 ms gives
                                            // "12345". The same string goes into the request and
                                            // into the signed map, so the two match.
                                            String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
                                            request.timeStamp = timeStamp;
                                            // 按参数名排序后生成微信支付签名
                                            SortedMap<Object, Object> paras = new TreeMap<>();
                                            // The keys are the lowercase names the signature
                                            // covers, and the TreeMap orders them appid, noncestr,
                                            // package, partnerid, prepayid, timestamp. Each value
                                            // must equal the matching PayReq field.
                                            paras.put("appid", APP_ID);
                                            paras.put("partnerid", PARTNER_ID);
                                            paras.put("prepayid", orderResult.getPrepay_id());
                                            paras.put("package", "Sign=WXPay");
                                            paras.put("noncestr", orderResult.getNonce_str());
                                            paras.put("timestamp", timeStamp);
                                            String sign = MD5Util.createSign("utf-8", paras);
                                            request.sign = sign;
                                            L.e("body", "appid=YOUR_APP_ID; partnerid=YOUR_PARTNER_ID; prepayid=" + orderResult.getPrepay_id() +
                                                    "; package=Sign=WXPay; noncestr=" + orderResult.getNonce_str() + "; timestamp=" + timeStamp + "; sign=" + sign);
                                            // Without the WeChat app installed, a toast is shown
                                            // and no request goes out, though out_trade_no is
                                            // already set.
                                            if (!msgApi.isWXAppInstalled()) {
                                                Toast.makeText(PayActivity.this, "", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                            // The payment outcome is not returned by this call;
                                            // this screen acts on it in receivePaySuccees.
                                            msgApi.sendReq(request);
                                        } else {
                                            Toast.makeText(PayActivity.this, "", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onFailure(IOException e) {
                            // A network failure is logged and the dialog is closed; no toast is
                            // shown.
                            L.e(TAG, e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (customProgress != null) {
                                        customProgress.cancel();
                                    }
                                }
                            });

                        }
                    });
                }else {
                    Toast.makeText(this,"",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only logs; payment results are handled by the event subscriber, not here.
        L.e(TAG, "onResume");
    }
}
