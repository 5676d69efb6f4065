/*
 * Lets a user pay the membership fee handed over by the calling screen through WeChat or Alipay,
 * then asks the server to confirm the payment before returning to MainActivity. A tap on the pay
 * button posts an order request to the wallet endpoint, and the reply's out_trade_no is kept in a
 * field that both payment paths share. For Alipay, payV2 runs on a worker thread and its result
 * reaches mHandler, which then calls checkIfAliPaySuccess. For WeChat, a signed PayReq goes to the
 * WeChat app, and the outcome arrives later as a sticky PaySuccees event that receivePaySuccees
 * turns into an order query. The EventBus registration made in onCreate is what lets that event be
 * delivered, and it is undone in onDestroy.
 */
package com.evdetra.bike.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.evdetra.bike.alipay.PayResult;
import com.evdetra.bike.application.BikeApplication;
import com.evdetra.bike.entity.PaySuccees;
import com.evdetra.bike.hero.R;
import com.welravel.bikehero.main.MainActivity;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.dto.InnerOrderQuery;
import com.evdetra.dto.InnerOrderQueryResult;
import com.evdetra.dto.InnerUnifiedOrderResult;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppTools;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.L;
import com.evdetra.utils.MD5Util;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Message.what tag that mHandler matches to recognise an Alipay result; it ignores messages
     * with any other tag.
     */
    private static final int SDK_PAY_FLAG = 3;
    private ImageView tvBack;
    /**
     * Selected channel: 0 means WeChat and 1 means Alipay. It starts at 1 to match the Alipay icon
     * that initView draws as pressed, and the Alipay order body also sends it as pay_type.
     */
    private int payWay = 1;
    private ImageView ivWX;
    private ImageView ivZFB;
    private TextView tvDepositPay;
    /**
     * Order number from the latest accepted order request. It starts empty, so receivePaySuccees
     * ignores WeChat results until an order exists here, and both order queries send it back to
     * the server.
     */
    private String out_trade_no = "";
    private static final String TAG = VipActivity.class.getCanonicalName();
    private IWXAPI msgApi;
    /**
     * Fee as the decimal string from the launching intent. The Alipay path sends it unchanged; the
     * WeChat path converts it to an integer times 100.
     */
    String vipfee;
    private TextView tvVipSum;
    private TextView tvBikePrice;
    /**
     * Used both in the PayReq and in the signed parameter map, so the two always carry the same
     * value.
     */
    private static final String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";
    private TextView tvDoPro;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The Handler is created with the activity on the main thread, so this runs there and
            // may show Toasts and start the follow-up query.
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only the status string "9000" counts as success. Even then, this only shows
                    // a Toast and starts the server query; the screen closes only if that query
                    // reports SUCCESS.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(VipActivity.this,
                                getResources().getString(R.string.recharge_pay_success), Toast.LENGTH_SHORT).show();
                        checkIfAliPaySuccess();
                    } else {
                        Toast.makeText(VipActivity.this,
                                getResources().getString(R.string.recharge_pay_fail), Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        // WeChat API object used later to check that the app is installed and to send the PayReq;
        // registerApp runs here so it comes before any sendReq.
        msgApi = WXAPIFactory.createWXAPI(BikeApplication.getContext(), "YOUR_WECHAT_APP_ID", false);
        msgApi.registerApp("YOUR_WECHAT_APP_ID");
        EventBus.getDefault().register(this);//注册订阅者
        initView();
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)//微信回调事件
    public void receivePaySuccees(PaySuccees paySuccees) {
        // Removing the sticky event stops it from being delivered again the next time a subscriber
        // registers, for example when this screen is opened again.
        EventBus.getDefault().removeStickyEvent(paySuccees);
        // Acts only on the type string "succees" and only after an order was created on this
        // screen; otherwise the event is consumed and dropped.
        if ("succees".equals(paySuccees.getType()) && !TextUtils.isEmpty(out_trade_no)) {

            L.d(TAG, "Success");
            InnerOrderQuery orderQuery = new InnerOrderQuery();
            orderQuery.setOut_trade_no(out_trade_no);
            String json = new Gson().toJson(orderQuery);
            L.d(TAG, "json=" + json);

            RequestBody requestBodyPost = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), json);
            String address = "https://203.0.113.10:9443/payment/v1.0/weixin/orderquery";
            HttpUtil.sendOkHttpPost(address, requestBodyPost, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    // The body and status code are read on the callback's thread and captured in
                    // finals so the UI Runnable can use them; string() consumes the body, so it is
                    // read once.
                    final String string = response.body().string();
                    final int code = response.code();

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            L.d(TAG, "code=" + code + "; body=" + string);

                            // Both 200 and 201 count as a successful query. Any other code, or a
                            // result_code other than SUCCESS, leaves the screen open without a
                            // message.
                            if (code == 200 || code == 201) {

                                InnerOrderQueryResult orderQueryResult = new Gson().fromJson(string, InnerOrderQueryResult.class);
                                L.e("PayQueryRESult", orderQueryResult.toString());
                                L.e("PayQueryRESult", orderQueryResult.getResult_code());

                                if ("SUCCESS".equals(orderQueryResult.getResult_code())) {
                                    Toast.makeText(VipActivity.this, getResources().getString(R.string.recharge_deposit_pay_success), Toast.LENGTH_SHORT).show();
                                    AppActivityManager.getAppActivityManager().finishActivity();
                                    Intent i = new Intent(VipActivity.this, MainActivity.class);
                                    // If MainActivity is already in the task, CLEAR_TOP finishes
                                    // the activities above it, so the user lands back there
                                    // instead of on a new copy stacked on top.
                                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(i);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailure(IOException ioException) {
                    L.e(TAG, ioException.toString());
                }
            });
        }
    }

    /**
     * Reads the fee and the bike price from the launching intent, wires each view to onClick, and
     * draws Alipay as the selected channel to match payWay's starting value.
     */
    private void initView() {
        Intent i = getIntent();
        vipfee = i.getStringExtra("vipfee");
        // Defaults to 0 when the extra is missing, which keeps the price line below blank.
        Double bikeprice = i.getDoubleExtra("bikeprice", 0);
        tvBack = (ImageView) findViewById(R.id.iv_deposit_back);
        ivWX = (ImageView) findViewById(R.id.iv_wx);
        ivZFB = (ImageView) findViewById(R.id.iv_zfb);
        tvDepositPay = (TextView) findViewById(R.id.tv_deposit_pay);
        tvVipSum = (TextView) findViewById(R.id.tv_vip_sum);
        tvBikePrice = (TextView) findViewById(R.id.vip_bikeprice);
        tvDoPro = (TextView) findViewById(R.id.recharge_pro);
        tvDoPro.setOnClickListener(this);
        tvBack.setOnClickListener(this);
        ivWX.setOnClickListener(this);
        ivZFB.setOnClickListener(this);
        tvDepositPay.setOnClickListener(this);
        ivZFB.setImageResource(R.drawable.payment_press);
        // The sum label is filled only when a fee was passed in.
        if (vipfee != null) {
            String s = vipfee + "元";
            tvVipSum.setText(s);
        }
        if (bikeprice != 0) {
            tvBikePrice.setText(getResources().getString(R.string.vip_redingfee) + bikeprice + "元");
        }
    }

    /**
     * Asks the server whether the Alipay order in out_trade_no was paid. mHandler calls it after
     * the SDK reports "9000".
     */
    protected void checkIfAliPaySuccess() {
        String address = "https://203.0.113.10:9443/payment/v1.0/alipay/orderquery";
        InnerOrderQuery orderQuery = new InnerOrderQuery();
        orderQuery.setOut_trade_no(out_trade_no);
        String json = new Gson().toJson(orderQuery);
        L.d(TAG, "Alijson=" + json);

        RequestBody requestBodyPost = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"), json);

        HttpUtil.sendOkHttpPost(address, requestBodyPost, new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                final String string = response.body().string();
                final int code = response.code();

                L.e("Alibody", "code=" + code + "; body=" + string);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 200 || code == 201) {
                            // Success is found by looking for the substring SUCCESS anywhere in
                            // the body rather than by parsing a field. For example, a body
                            // containing "result_code":"SUCCESS" passes.
                            if (string.indexOf("SUCCESS") != -1) {
                                AppActivityManager.getAppActivityManager().finishActivity();
                                Intent i = new Intent(VipActivity.this, MainActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                            } else {
                                Toast.makeText(VipActivity.this,
                                        getResources().getString(R.string.recharge_deposit_pay_fail), 500).show();
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(IOException ioException) {
                L.e(TAG, ioException.toString());
            }
        });
    }

    /**
     * Creates an Alipay order on the server and, if it is accepted, starts the Alipay SDK with it.
     * The body carries the user number, the device IP from AppTools, pay_type equal to payWay (1
     * here) and the fee string as given, for example "30".
     */
    private void ALiRechargeMoneyToPay() {
        String address = "https://203.0.113.10:9443/sharingbike/v1.0/wallet/vip/cash";
        String userNum = PreferenceManager.getDefaultSharedPreferences(this).getString("save_user_num", null);//获取用户编号

        // Without a stored user number nothing is sent, and the user is told they are not logged
        // in.
        if (userNum == null) {
            Toast.makeText(this, getResources().getString(R.string.servers_not_login), Toast.LENGTH_SHORT).show();
        } else {
            String content = "{\"user\":\"" + userNum + "\",\"spbill_create_ip\":\"" +
                    AppTools.getHostIP() + "\",\"pay_type\":\"" + payWay + "\",\"fee\":\""+vipfee+"\"}";
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");


            RequestBody body = RequestBody.create(JSON, content);
            L.d("AliReChargeActivityTest", content);
            HttpUtil.sendOkHttpPost(address, body, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    final String string = response.body().string();
                    final int code = response.code();

                    L.e("AliDepositTest", code + string);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            if (code == 200 || code == 201) {
                                InnerUnifiedOrderResult orderResult = new Gson().fromJson(string, InnerUnifiedOrderResult.class);
                                L.e("Alibody", orderResult.toString());

                                if ("SUCCESS".equals(orderResult.getResult_code())) {
                                    // Stored before paying so that checkIfAliPaySuccess can later
                                    // query this same order.
                                    out_trade_no = orderResult.getOut_trade_no();
                                    // On this path the server's prepay_id field holds the order
                                    // string that is passed straight to payV2.
                                    final String orderInfo = orderResult.getPrepay_id();

                                    // An empty order string ends the flow without any message.
                                    if (!TextUtils.isEmpty(orderInfo)) {

                                        // payV2 is called on a new thread and waits for the Alipay
                                        // flow to end. Its result map goes back to the main thread
                                        // through mHandler with what set to SDK_PAY_FLAG.
                                        final Runnable autoRunable = new Runnable() {
                                            @Override
                                            public void run() {
                                                PayTask alipay = new PayTask(VipActivity.this);
                                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };

                                        Thread auThread = new Thread(autoRunable);
                                        auThread.start();
                                    }
                                } else {
                                    Toast.makeText(VipActivity.this,
                                            getResources().getString(R.string.recharge_try_again), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(VipActivity.this,
                                        getResources().getString(R.string.recharge_pay_fail) + code, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }


                @Override
                public void onFailure(IOException ioException) {
                    // The network callback may run off the main thread, so the shared payFailToast
                    // is posted with runOnUiThread.
                    runOnUiThread(payFailToast);
                }
            });
        }
    }

    //调用微信接口,充值
    private void WXRechargeMoneyToPay() {
        String address = "https://203.0.113.10:9443/sharingbike/v1.0/wallet/vip/cash";
        String userNum = PreferenceManager.getDefaultSharedPreferences(this).getString("save_user_num", null);//获取用户编号

        if (userNum == null) {
            Toast.makeText(this, getResources().getString(R.string.servers_not_login), Toast.LENGTH_SHORT).show();
        } else {
            // WeChat takes the fee in the smallest unit. For example, vipfee "12.5" becomes
            // BigDecimal 12.5 times 100, which is 1250. intValue drops any leftover fraction, so
            // "0.015" gives 1. On this path pay_type is fixed at "0".
            final String content = "{\"user\":\"" + userNum + "\",\"spbill_create_ip\":\"" +
                    AppTools.getHostIP() + "\",\"pay_type\":\"0\",\"fee\":\"" + new BigDecimal(vipfee).multiply(new BigDecimal(100)).intValue() + "\"}";
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");


            RequestBody body = RequestBody.create(JSON, content);
            L.d("DepositTest", content);
            HttpUtil.sendOkHttpPost(address, body, new HttpRequestCallback() {

                @Override
                public void onResponse(Response response) throws IOException {
                    final String string = response.body().string();
                    final int code = response.code();
                    L.d("DepositTest", code + "===" + string);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            // Unlike the Alipay path, a status code other than 200 or 201 gives
                            // the user no message here.
                            if (code == 201 || code == 200) {
                                InnerUnifiedOrderResult orderResult = new Gson().fromJson(string, InnerUnifiedOrderResult.class);
                                L.d("Deposibody", orderResult.toString());

                                if ("SUCCESS".equals(orderResult.getResult_code())) {
                                    // Kept for receivePaySuccees, which queries this order when
                                    // WeChat reports back.
                                    out_trade_no = orderResult.getOut_trade_no();
                                    PayReq request = new PayReq();
                                    request.appId = "YOUR_WECHAT_APP_ID";
                                    request.partnerId = PARTNER_ID;
                                    request.prepayId = orderResult.getPrepay_id();
                                    request.packageValue = "Sign=WXPay";
                                    request.nonceStr = orderResult.getNonce_str();
                                    // Timestamp in whole seconds; for example, 123456789 ms gives
                                    // "123456". The same string goes into both the request and the
                                    // signed map.
                                    String second = String.valueOf((System.currentTimeMillis() / 1000));
                                    request.timeStamp = second;

                                    //签名参数排序
                                    SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
                                    // TreeMap keeps its keys in ascending order (appid, noncestr,
                                    // package, partnerid, prepayid, timestamp), so
                                    // MD5Util.createSign receives them sorted. Each value must
                                    // equal the matching PayReq field, or the signature will not
                                    // describe the request that is sent.
                                    parameters.put("appid", "YOUR_WECHAT_APP_ID");
                                    parameters.put("partnerid", PARTNER_ID);
                                    parameters.put("prepayid", orderResult.getPrepay_id());
                                    parameters.put("package", "Sign=WXPay");
                                    parameters.put("noncestr", orderResult.getNonce_str());
                                    parameters.put("timestamp", second);
                                    String mySign = MD5Util.createSign("utf-8", parameters);
                                    request.sign = mySign;
                                    L.d("body", "appid=YOUR_WECHAT_APP_ID; partnerid=" + PARTNER_ID + "; prepayid="
                                            + orderResult.getPrepay_id() + "; package=Sign=WXPay" + "; noncestr=" + orderResult.getNonce_str() + "; timestamp="
                                            + second + "; sign=" + mySign);
                                    // Without WeChat installed, the order stays created on the
                                    // server but no request is sent.
                                    if (!msgApi.isWXAppInstalled()) {
                                        Toast.makeText(VipActivity.this, getResources().getString(R.string.recharge_notinstall_wx), Toast.LENGTH_SHORT).show();
                                    } else {
                                        msgApi.sendReq(request);
                                    }
                                } else {
                                    Toast.makeText(VipActivity.this,
                                            getResources().getString(R.string.recharge_try_again), Toast.LENGTH_SHORT).show();
                                }
                            }


                        }
                    });
                }

                @Override
                public void onFailure(IOException ioException) {
                    runOnUiThread(payFailToast);
                }
            });

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //返回key
            case R.id.iv_deposit_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            //微信支付
            case R.id.iv_wx:
                ivWX.setImageResource(R.drawable.payment_press);
                ivZFB.setImageResource(R.drawable.payment_default);
                payWay = 0;
                break;
            //支付宝支付
            case R.id.iv_zfb:
                ivZFB.setImageResource(R.drawable.payment_press);
                ivWX.setImageResource(R.drawable.payment_default);
                payWay = 1;
                break;
            //充值
            case R.id.tv_deposit_pay:
                // payWay is set only to 1 at start or by the two icon taps, so one of these two
                // cases always runs.
                switch (payWay) {
                    case 0:
                        WXRechargeMoneyToPay();
                        break;
                    case 1:
                        ALiRechargeMoneyToPay();
                        break;
                }
                break;
            case R.id.recharge_pro:
                // Opens the membership recharge agreement in ProtocolActivity, passing a title and
                // the page address as extras.
                Intent i =new Intent(this,ProtocolActivity.class);
                i.putExtra("protocoltitle","会员充值协议");
                i.putExtra("webAddress","https://203.0.113.10:9443/sharingbike/v1.0/customer_service/static/partner/vip-recharge.html");
                startActivity(i);
                break;
        }
    }

    /** Tells on the UI thread that the order request failed. */
    private final Runnable payFailToast = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(VipActivity.this,
                    getResources().getString(R.string.recharge_pay_fail),
                    Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so a later PaySuccees is not delivered to this
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
