/*
 * Takes a user's deposit payment by either Alipay or WeChat Pay and returns to the wallet screen
 * once the server confirms the order. onCreate registers the WeChat API and EventBus, wires the
 * views, then fetches the deposit amount into dePosit, which the pay button needs before it does
 * anything. Paying posts an order to the server, keeps the returned out_trade_no, then hands off
 * to the chosen SDK. The Alipay result comes back through mHandler and then checkIfAliPaySuccess.
 * The WeChat result comes back as a sticky PaySuccees event in receivePaySuccees. Both paths query
 * the server with out_trade_no before opening WalletActivity.
 */
package com.evdetra.bike.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network callbacks run off the main thread, so each one reads the response body there and then
 * posts its UI work with runOnUiThread.
 */
public class DepositActivity extends BaseActivity implements View.OnClickListener {

    private ImageView tvBack;
    private TextView getTvDepostNum;
    private ImageView ivWX;
    private ImageView ivZFB;
    private TextView tvDepositPay;
    private TextView tvDepositPro;

    /**
     * Chooses the branch in onClick and is sent as pay_type in the Alipay order body. It starts at
     * 1, matching the Alipay icon that initView shows as pressed.
     */
    private int payWay = 1;//Alipay = 1,Wechat = 0;
    private static final String TAG = DepositActivity.class.getCanonicalName();

    /**
     * The what code on the Message posted from the Alipay worker thread, and the only case
     * mHandler handles.
     */
    private static final int SDK_PAY_FLAG = 3;

    /**
     * Created and registered in onCreate before any click can reach WXRechargeMoneyToPay, which
     * needs it for the install check and sendReq.
     */
    private IWXAPI msgApi;

    private static final String PARTNER_ID = "YOUR_WX_PARTNER_ID";

    /**
     * Set only when an order request returns SUCCESS. Both order queries read it. While it is
     * empty, receivePaySuccees ignores the event, so a WeChat event with no order from this screen
     * triggers no query.
     */
    private String out_trade_no = "";//交易单号

    /**
     * The deposit amount as the server returns it. It stays null until selsectViporDe parses a 200
     * response, and the pay button refuses to start a payment while it is null.
     */
    String dePosit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit);
        //设置系统标题栏颜色
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));

        //向微信注册APPID
        msgApi = WXAPIFactory.createWXAPI(BikeApplication.getContext(),
                "YOUR_WX_APP_ID", false);
        msgApi.registerApp("YOUR_WX_APP_ID");

        // Registering in onCreate lets a sticky PaySuccees posted earlier reach receivePaySuccees
        // right away. It is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        // initView must run first because the deposit callback writes into getTvDepostNum.
        initView();
        selsectViporDe();
    }

    private void initView() {
        tvBack = (ImageView) findViewById(R.id.iv_deposit_back);
        ivWX = (ImageView) findViewById(R.id.iv_wx);
        ivZFB = (ImageView) findViewById(R.id.iv_zfb);
        tvDepositPay = (TextView) findViewById(R.id.tv_deposit_pay);
        getTvDepostNum = (TextView) findViewById(R.id.tv_deposit_sum);
        tvDepositPro = (TextView) findViewById(R.id.deposit_protocol);

        tvBack.setOnClickListener(this);
        ivWX.setOnClickListener(this);
        ivZFB.setOnClickListener(this);
        tvDepositPay.setOnClickListener(this);
        // Shows Alipay as selected at start, matching the initial payWay of 1.
        ivZFB.setImageResource(R.drawable.payment_press);
        tvDepositPro.setOnClickListener(this);
    }


    /**
     * 获取网络上的钱包押金标准
     */
    private void selsectViporDe() {
        // Only a 200 response is parsed. Any other code, or a network failure, leaves dePosit
        // null, so the pay button keeps showing the try-again toast.
        String queryDepositAdd = "https://203.0.113.10:9443/sharingbike/v1.0/wallet/vip/setting/normal";
        HttpUtil.sendOkHttpGet(queryDepositAdd, new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {

                // The body is read once, here on the callback thread, into a final local so the UI
                // runnable can use it after the response is done.
                final String stringDeposi = response.body().string();
                final int codeDeposi = response.code();
                L.e(TAG, codeDeposi + "=" + stringDeposi);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (codeDeposi == 200) {
                            try {
                                JSONObject js = new JSONObject(stringDeposi).
                                        getJSONObject("data");

                                // A missing data object or deposit key throws JSONException, which
                                // is caught below, so dePosit keeps its old value.
                                dePosit = js.getString("deposit");
                                L.e(TAG, "=" + dePosit);
                                if (dePosit != null) {

                                    String s = dePosit + "元";
                                    // For a deposit of "199" the label reads "199元".
                                    getTvDepostNum.setText(s.trim());
                                }

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
            @Override
            public void onFailure(IOException ioException) {
                L.e(TAG, "ioException= " + ioException);

            }
        });
    }


    /**
     * Asks the server whether the Alipay order in out_trade_no really completed. The client SDK's
     * success code alone does not move the user on.
     */
    protected void checkIfAliPaySuccess() {
        String address = "https://203.0.113.10:9443/payment/v1.0/alipay/orderquery";

        InnerOrderQuery orderQuery = new InnerOrderQuery();
        orderQuery.setOut_trade_no(out_trade_no);

        String json = new Gson().toJson(orderQuery);
        L.d(TAG, "Alijson=" + json);
        RequestBody requestBodyPost = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        HttpUtil.sendOkHttpPost(address, requestBodyPost,
                new HttpRequestCallback() {
                    @Override
                    public void onResponse(Response response) throws IOException {
                        final String string = response.body().string();
                        final int code = response.code();
                        L.e("Alibody", "code=" + code + "; body=" + string);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Codes other than 200 and 201 show nothing and leave the user on
                                // this screen.
                                if (code == 200 || code == 201) {
                                    // Success means the text SUCCESS appears anywhere in the raw
                                    // body. The body is not parsed into a result object as in the
                                    // WeChat query.
                                    if (string.indexOf("SUCCESS") != -1) {
                                        Toast.makeText(DepositActivity.this,
                                                getResources().getString(R.string.recharge_deposit_pay_success),
                                                500).show();
                                        AppActivityManager.getAppActivityManager().finishActivity();
                                        Intent intent = new Intent(DepositActivity.this, WalletActivity.class);
                                        // With CLEAR_TOP, an existing WalletActivity in the task
                                        // is brought forward and the activities above it are
                                        // closed, instead of a second copy being stacked.
                                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                    } else {
                                        Toast.makeText(DepositActivity.this,
                                                getResources().getString(R.string.recharge_deposit_pay_fail),
                                                500).show();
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
     * The field is built while the activity is constructed, on the main thread, so handleMessage
     * runs there and can show toasts for the result posted from the Alipay worker thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // msg.obj is the map returned by PayTask.payV2 in ALiRechargeMoneyToPay.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(DepositActivity.this,
                                getResources().getString(R.string.recharge_pay_success), Toast.LENGTH_SHORT)
                                .show();
                        // After the SDK reports success, control passes to the server query, which
                        // decides whether to open the wallet.
                        checkIfAliPaySuccess();
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        Toast.makeText(DepositActivity.this,
                                getResources().getString(R.string.recharge_pay_fail), Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
            }
        }
    };


    /**
     * Sticky delivery on the main thread means an event posted before registration, or while this
     * screen was not registered, is still delivered, and the toasts and navigation below run on
     * the UI thread.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receivePaySuccees(PaySuccees paySuccees) {
        // Removing the sticky event first means a later registration does not receive this same
        // result again.
        EventBus.getDefault().removeStickyEvent(paySuccees);
        // The type must equal exactly "succees". Any other type, or no stored order number, ends
        // the method with no query and no message.
        if ("succees".equals(paySuccees.getType()) && !TextUtils.isEmpty(out_trade_no)) {
            L.d(TAG, "Success");
            InnerOrderQuery orderQuery = new InnerOrderQuery();
            orderQuery.setOut_trade_no(out_trade_no);

            String json = new Gson().toJson(orderQuery);
            L.d(TAG, "json=" + json);

            RequestBody requestBodyPost = RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"), json);
            HttpUtil.sendOkHttpPost("https://203.0.113.10:9443/payment/v1.0/weixin/orderquery",
                    requestBodyPost, new HttpRequestCallback() {

                        @Override
                        public void onResponse(Response response) throws IOException {
                            final String string = response.body().string();
                            final int code = response.code();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    L.d(TAG, "code=" + code + "; body=" + string);
                                    // Only a SUCCESS result_code in a 200 or 201 response
                                    // navigates. Every other outcome, including a network failure,
                                    // leaves the screen as it is and shows no toast.
                                    if (code == 200 || code == 201) {
                                        InnerOrderQueryResult orderQueryResult = new Gson().
                                                fromJson(string, InnerOrderQueryResult.class);
                                        L.e("PayQueryRESult", orderQueryResult.toString());
                                        L.e("PayQueryRESult", orderQueryResult.getResult_code());
                                        if ("SUCCESS".equals(orderQueryResult.getResult_code())) {
                                            Toast.makeText(DepositActivity.this,
                                                    getResources().getString(R.string.recharge_deposit_pay_success),
                                                    Toast.LENGTH_SHORT).show();
                                            AppActivityManager.getAppActivityManager().finishActivity();
                                            Intent intent = new Intent(DepositActivity.this, WalletActivity.class);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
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


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_deposit_back:

                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            // The two icons act as a radio pair. Choosing one presses it and resets the other, and
            // payWay tracks the choice: 0 for WeChat, 1 for Alipay.
            case R.id.iv_wx:
                ivWX.setImageResource(R.drawable.payment_press);
                ivZFB.setImageResource(R.drawable.payment_default);
                payWay = 0;

                break;
            case R.id.iv_zfb:
                ivZFB.setImageResource(R.drawable.payment_press);
                ivWX.setImageResource(R.drawable.payment_default);
                payWay = 1;
                break;
            case R.id.tv_deposit_pay:
                // Stops a payment before the deposit amount has loaded, since both order builders
                // put dePosit into the fee.
                if (dePosit == null) {
                    Toast.makeText(this, getResources().getString(R.string.recharge_try_again),
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                // Any payWay other than 0 or 1 does nothing, but only these two values are ever
                // assigned.
                switch (payWay) {
                    case 0://Wechat
                        WXRechargeMoneyToPay();
                        break;

                    case 1://Alipay
                        ALiRechargeMoneyToPay();
                        break;
                }
                break;
            case R.id.deposit_protocol:
                // ProtocolActivity receives a title and a page address as extras under the keys
                // protocoltitle and webAddress.
                Intent i = new Intent(this, ProtocolActivity.class);
                i.putExtra("protocoltitle", "押金协议");
                i.putExtra("webAddress", "https://203.0.113.10:9443/sharingbike/v1.0/customer_service/static/bailey/deposit.html");
                startActivity(i);

                break;
        }
    }

    private void ALiRechargeMoneyToPay() {
        // Alipay and WeChat post their orders to the same endpoint. They differ in pay_type and in
        // the unit of fee.
        String address = "https://203.0.113.10:9443/sharingbike/v1.0/wallet/deposit/cash";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String userNum = sharedPreferences.getString("save_user_num", null);
        // A missing save_user_num preference is treated as not logged in, and no request is sent.
        if (userNum == null) {
            Toast.makeText(this, getResources().getString(R.string.servers_not_login),
                    Toast.LENGTH_SHORT).show();
        } else {
            // The body is built by string concatenation. pay_type is payWay, which is 1 here, and
            // fee is dePosit unchanged, so a deposit of "199" is sent as "fee":"199". The WeChat
            // path sends the same deposit as 19900.
            String content = "{" +
                    "\"user\":\"" + userNum + "\"," +
                    "\"spbill_create_ip\":\"" + AppTools.getHostIP() + "\"," +
                    "\"pay_type\":\"" + payWay + "\"," +
                    "\"fee\":\"" + dePosit + "\"}";
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, content);
            L.d("AliReChargeActivityTest", content);
            HttpUtil.sendOkHttpPost(address, body, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    final String string = response.body().string();
                    final int code = response.code();
                    L.e("AliDepositTest", "" + code);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 200 || code == 201) {
                                InnerUnifiedOrderResult orderResult = new Gson().
                                        fromJson(string, InnerUnifiedOrderResult.class);

                                L.e("Alibody", orderResult.toString());

                                if ("SUCCESS".equals(orderResult.getResult_code())) {
                                    // Stored before the SDK launches so checkIfAliPaySuccess
                                    // queries this exact order.
                                    out_trade_no = orderResult.getOut_trade_no();

                                    // On this path the prepay_id field carries the order string
                                    // that payV2 takes. If it is empty, nothing happens and no
                                    // toast appears.
                                    final String orderInfo = orderResult.getPrepay_id();
                                    if (!TextUtils.isEmpty(orderInfo)) {
                                        // payV2 blocks until the user finishes in the Alipay UI,
                                        // so it runs on a new thread rather than the main thread.
                                        Runnable autoRunable = new Runnable() {
                                            @Override
                                            public void run() {
                                                // 构造PayTask 对象
                                                PayTask alipay = new PayTask(DepositActivity.this);
                                                // 调用支付接口，获取支付结果
                                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                                // The result map goes back to the main thread
                                                // through mHandler under SDK_PAY_FLAG.
                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);
                                            }
                                        };
                                        // 在子线程中调用
                                        Thread auThread = new Thread(autoRunable);
                                        auThread.start();

                                    }
                                } else {
                                    Toast.makeText(DepositActivity.this,
                                            getResources().getString(R.string.recharge_try_again),
                                            Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // The HTTP code is appended to the fail text, so a 500 shows the
                                // message followed by 500.
                                Toast.makeText(DepositActivity.this,
                                        getResources().getString(R.string.recharge_pay_fail) + code,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(IOException ioException) {
                    // A network failure reuses the shared fail-toast runnable, posted to the UI
                    // thread.
                    runOnUiThread(payFailToast);
                }
            });
        }
    }


    private void WXRechargeMoneyToPay() {
        String address = "https://203.0.113.10:9443/sharingbike/v1.0/wallet/deposit/cash";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String userNum = sharedPreferences.getString("save_user_num", null);
        if (userNum == null) {
            Toast.makeText(this, getResources().getString(R.string.servers_not_login),
                    Toast.LENGTH_SHORT).show();
        } else {


            // WeChat gets the fee in hundredths of the fetched amount: "199" becomes 19900 and
            // "0.5" becomes 50. intValue drops any remainder, so "1.234" becomes 123.4 and is sent
            // as 123. A non-numeric dePosit makes new BigDecimal throw before any request is sent.
            String content = "{" +
                    "\"user\":\"" + userNum + "\"," +
                    "\"spbill_create_ip\":\"" + AppTools.getHostIP() + "\"," +
                    "\"pay_type\":\"" + 0 + "\"," +
                    "\"fee\":\"" + String.valueOf(new BigDecimal(dePosit).multiply(new BigDecimal(100)).intValue())
                    + "\"}";
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, content);
            L.d("DepositTest", content);
            HttpUtil.sendOkHttpPost(address, body, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {

                    final String string = response.body().string();
                    final int code = response.code();
                    L.d("DepositTest", "" + code);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Unlike the Alipay path, any other HTTP code shows no message here.
                            if (code == 201 || code == 200) {
                                InnerUnifiedOrderResult orderResult = new Gson().
                                        fromJson(string, InnerUnifiedOrderResult.class);

                                L.d("Deposibody", orderResult.toString());

                                if ("SUCCESS".equals(orderResult.getResult_code())) {
                                    // Stored so that receivePaySuccees can query this order when
                                    // the payment event arrives.
                                    out_trade_no = orderResult.getOut_trade_no();
                                    PayReq request = new PayReq();
                                    request.appId = "YOUR_WX_APP_ID";
                                    request.partnerId = PARTNER_ID;
                                    request.prepayId = orderResult.getPrepay_id();
                                    request.packageValue = "Sign=WXPay";
                                    request.nonceStr = orderResult.getNonce_str();
                                    // The timestamp is computed once, in seconds, so the request
                                    // field and the signed parameter carry the same value.
                                    String second = String.valueOf(System.currentTimeMillis() / 1000);
                                    request.timeStamp = second;
                                    // The TreeMap holds the same six values set on the PayReq and
                                    // keeps its keys in ascending order, so createSign always sees
                                    // them in one fixed order, whatever order the puts happen in.
                                    SortedMap<Object, Object> parameters = new TreeMap<Object, Object>();
                                    parameters.put("appid", "YOUR_WX_APP_ID");
                                    parameters.put("partnerid", PARTNER_ID);
                                    parameters.put("prepayid", orderResult.getPrepay_id());
                                    parameters.put("package", "Sign=WXPay");
                                    parameters.put("noncestr", orderResult.getNonce_str());
                                    parameters.put("timestamp", second);
                                    String createSign = MD5Util.createSign("utf-8", parameters);
                                    request.sign = createSign;
                                    L.d("body", "appid=" + "YOUR_WX_APP_ID" +
                                            "; partnerid=" + PARTNER_ID
                                            + "; prepayid=" + orderResult.getPrepay_id()
                                            + "; package=Sign=WXPay"
                                            + "; noncestr=" + orderResult.getNonce_str()
                                            + "; timestamp=" + second
                                            + "; sign=" + createSign);
                                    // Without WeChat installed, a toast is shown and no request is
                                    // sent, but out_trade_no keeps this new order number.
                                    if (!msgApi.isWXAppInstalled()) {
                                        Toast.makeText(DepositActivity.this,
                                                getResources().getString(R.string.recharge_notinstall_wx),
                                                Toast.LENGTH_SHORT).show();
                                    } else {
                                        // sendReq returns no payment result here. This screen
                                        // learns the outcome only through a PaySuccees event
                                        // handled by receivePaySuccees.
                                        msgApi.sendReq(request);
                                    }
                                } else {
                                    Toast.makeText(DepositActivity.this,
                                            getResources().getString(R.string.recharge_try_again),
                                            Toast.LENGTH_SHORT).show();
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

    /** Tells on the UI thread that the order request failed. */
    private final Runnable payFailToast = new Runnable() {
        @Override
        public void run() {
            Toast.makeText(DepositActivity.this,
                    getResources().getString(R.string.recharge_pay_fail),
                    Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in onCreate, so the bus does not keep delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

}
