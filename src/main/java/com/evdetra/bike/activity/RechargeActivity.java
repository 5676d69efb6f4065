/*
 * Lets a logged-in user top up the wallet with a preset or typed amount, paid through WeChat or
 * Alipay. The amount is kept in amount_charge, in fen. It is set by the preset clicks and by the
 * text watcher. The channel is kept in payWay. A click on the pay button posts an order request
 * with the stored user number and keeps out_trade_no from a successful reply. It then either sends
 * a signed PayReq through msgApi, or runs the Alipay PayTask on a worker thread whose result
 * returns through mHandler. The payment is confirmed by a server order query. For Alipay this
 * starts from the handler, and for WeChat when a sticky PaySuccees event arrives. A confirmed
 * query calls finishActivity() and opens WalletActivity.
 */
package com.evdetra.bike.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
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
import java.text.DecimalFormat;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 名称：充值钱包页面<br>
 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = RechargeActivity.class.getCanonicalName();
    private ImageView ivBack; //退出按钮
    private TextView tvTen; //10元
    private TextView tvTwenty; //20元
    private TextView tvFifty; //50元
    private TextView tvHundred; //100元
    private ImageView ivChooseWx; //是否选中
    private ImageView ivChooseZfb;  //是否选中
    private TextView tvRechargePay; //点击充值按钮
    private EditText etMoneyInput;  //输入金额
    private TextView tvRechargeAgreement;   //充值协议

    /**
     * Pay channel: 0 sends the order through WeChat and 1 through Alipay. It starts at 1 to match
     * the Alipay icon that initView shows pressed.
     */
    private int payWay = 1;
    //充值金额
    private int amount_charge; // 单位：分
    /**
     * Created and registered in onCreate. WXRechargeMoneyToPay uses it to check that WeChat is
     * installed and to send the PayReq.
     */
    private IWXAPI msgApi;  // 微信API

    /**
     * Set only from a reply whose result_code is "SUCCESS", so it stays null until an order
     * succeeds. Both order queries send it, and receivePaySuccees ignores events while it is
     * empty.
     */
    private String out_trade_no;    //订单编号，这个是唯一标识

    /**
     * 查询支付结果
     */
    private static final int SDK_PAY_FLAG = 3;

    public static final String ETSTRHINT = "按需输入充值金额，最低一元";
    /**
     * 格式化金额输入
     */
    DecimalFormat df2 = new DecimalFormat("0.00");

    /**
     * handler
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        // Runs on the main thread. Only SDK_PAY_FLAG is handled; the Alipay worker thread posts it
        // with the payV2 result map as obj.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The cast is unchecked, so msg.obj must be the Map returned by payV2.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    payResult.getResult();// 同步返回需要验证的信息
                    // Only a status equal to "9000" leads to the server query. Every other status
                    // shows the fail toast and stops there.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeActivity.this,
                                getResources().getString(R.string.recharge_pay_success), Toast.LENGTH_SHORT).show();

                        // The local status alone does not move on to the wallet. The server query
                        // in checkIfAliPaySuccess decides that.
                        checkIfAliPaySuccess();//再次确认是否充值成功

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(RechargeActivity.this,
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
        setContentView(R.layout.activity_recharge);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        // The WeChat API must be created and registered here, before WXRechargeMoneyToPay can call
        // sendReq on msgApi.
        msgApi = WXAPIFactory.createWXAPI(BikeApplication.getContext(), "YOUR_WX_APP_ID", false);    // 将该app注册到微信
        msgApi.registerApp("YOUR_WX_APP_ID");
        // Registration lets receivePaySuccees get the PaySuccees event, and onDestroy undoes it.
        // Because that subscriber is sticky, an event posted before this call is delivered as soon
        // as registration happens.
        EventBus.getDefault().register(this);
        // initView must run first, because initListener uses the etMoneyInput found there.
        initView();
        initListener();
    }

    /**
     * 查询支付宝是否支付完成
     */
    protected void checkIfAliPaySuccess() {
        String address = "https://203.0.113.10:9443/payment/v1.0/alipay/orderquery";
        //封装成一个request,传递给服务器,查询支付宝是否支付成功
        InnerOrderQuery orderQuery = new InnerOrderQuery();     //支付宝查询交易信息

        // The order number comes from the last successful reply in ALiRechargeMoneyToPay. In this
        // file the method is called only from the handler, after that reply.
        orderQuery.setOut_trade_no(out_trade_no);   //编号给它
        Gson gson = new Gson();
        String json = gson.toJson(orderQuery);  //json

        L.d(TAG,"Alijson="+json);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBodyPost = RequestBody.create(JSON, json);

        HttpUtil.sendOkHttpPost(address, requestBodyPost, new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The body and code are read on the HTTP callback thread and captured as finals.
                // The Runnable then uses them on the UI thread, where the toasts and activity
                // changes must happen.
                final String string = response.body().string();    //响应内容
                final int code = response.code();   //响应码
                L.e("Alibody","code="+code+"; body="+string);
                RechargeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only codes 200 and 201 are handled. Any other code shows nothing.
                        if(code == 200 || code == 201){
                            // Success is a plain substring test: a body containing "SUCCESS"
                            // anywhere counts. The body is not parsed, unlike the WeChat query,
                            // which checks result_code.
                            if(!(string.indexOf("SUCCESS") == -1)){ //根据响应体设定
                                Toast.makeText(RechargeActivity.this,
                                        getResources().getString(R.string.recharge_success),Toast.LENGTH_SHORT).show();
                                // FLAG_ACTIVITY_CLEAR_TOP brings back an existing WalletActivity
                                // and clears the activities above it in the task.
                                AppActivityManager.getAppActivityManager().finishActivity();
                                Intent intent = new Intent(RechargeActivity.this,WalletActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                            }else{
                                Toast.makeText(RechargeActivity.this,
                                        getResources().getString(R.string.recharge_fail),500).show(); //查询失败
                            }
                        }
                    }
                });
            }

            @Override
            public void onFailure(IOException ioException) {
                // A network failure is only logged, and the user sees no toast.
                L.e(TAG,ioException.toString());
            }
        });
    }

    /**
     * 初始化对用户输入的充值金额校验
     */
    private void initListener() {
        // The typed text is read as whole yuan and stored in fen. For example, typing "25" sets
        // amount_charge to 2500.
        etMoneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int count, int i2) {
                // Empty text leaves amount_charge unchanged, so clearing the field keeps the last
                // typed or preset amount.
                if(!TextUtils.isEmpty(charSequence)) {
                    // Integer.parseInt accepts only an integer string, so text such as "1.5"
                    // throws NumberFormatException here. Values above 21474836 make the product by
                    // 100 wrap around int.
                    amount_charge = Integer.parseInt(charSequence.toString()) * 100;
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etMoneyInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFoucs) {
                // Losing focus clears the text and hides the keyboard. Because of the empty check
                // above, amount_charge still holds the value typed before.
                if (!hasFoucs) {
                    L.e("etMoneyInput",(!hasFoucs));
                    etMoneyInput.setText("");
                    //隐藏键盘
                    InputMethodManager imm = (InputMethodManager)getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(etMoneyInput.getWindowToken(),0);
                } else {
                    L.e("etMoneyInput",hasFoucs);
                    InputMethodManager imm = (InputMethodManager)getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    // Focus is gained after the et_money_input click case requests it, and then
                    // the soft keyboard is shown.
                    imm.showSoftInput(etMoneyInput, 0);
                }
            }
        });
    }

    /**
     * Finds the views and routes every click to onClick. It then sets the start state: Alipay
     * selected, 10 yuan chosen as 1000 fen, and the input field not focusable.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_charge_back);
        tvTen = (TextView) findViewById(R.id.tv_ten);
        tvTwenty = (TextView) findViewById(R.id.tv_twenty);
        tvFifty = (TextView) findViewById(R.id.tv_fifty);
        tvHundred = (TextView) findViewById(R.id.tv_hundred);
        ivChooseWx = (ImageView) findViewById(R.id.iv_choose_wx);
        // This ImageView has id tv_choose_zfb, and onClick matches it by that id.
        ivChooseZfb = (ImageView) findViewById(R.id.tv_choose_zfb);
        tvRechargePay = (TextView) findViewById(R.id.tv_recharge_pay);
        etMoneyInput = (EditText) findViewById(R.id.et_money_input);
        tvRechargeAgreement = (TextView) findViewById(R.id.tv_recharge_agreement);

        ivBack.setOnClickListener(this);
        tvTen.setOnClickListener(this);
        tvTwenty.setOnClickListener(this);
        tvFifty.setOnClickListener(this);
        tvHundred.setOnClickListener(this);
        ivChooseWx.setOnClickListener(this);
        ivChooseZfb.setOnClickListener(this);
        tvRechargePay.setOnClickListener(this);
        etMoneyInput.setOnClickListener(this);
        tvRechargeAgreement.setOnClickListener(this);

        ivChooseWx.setImageResource(R.drawable.payment_default);
        ivChooseZfb.setImageResource(R.drawable.payment_press);
        //默认选择 10 块
        amount_charge = 1000;
        // The field starts unfocusable, so a tap is handled as a click by onClick. The
        // et_money_input case then turns focus on.
        etMoneyInput.setFocusable(false);
        tvTen.setBackground(getResources().getDrawable(R.drawable.charge_money_press));
        tvTen.setTextColor(0xffffffff);
        tvTwenty.setTextColor(0xff333333);
        tvFifty.setTextColor(0xff333333);
        tvHundred.setTextColor(0xff333333);
    }

    /**
     * Delivered on the main thread. Removing the sticky event first stops it from being delivered
     * again at a later registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receivePaySuccees(PaySuccees paySuccees) {
        EventBus.getDefault().removeStickyEvent(paySuccees);
        // Only type "succees" with a kept order number starts the WeChat order query. Any other
        // event is dropped, and it has already been removed.
        if ("succees".equals(paySuccees.getType()) && !TextUtils.isEmpty(out_trade_no)) {
            L.d(TAG,"Success");

            /*请求微信订单查询*/
            String address = "https://203.0.113.10:9443/payment/v1.0/weixin/orderquery";

            InnerOrderQuery orderQuery = new InnerOrderQuery();
            orderQuery.setOut_trade_no(out_trade_no);
            Gson gson = new Gson();
            String json = gson.toJson(orderQuery);
            L.d(TAG,"json="+json);
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody requestBodyPost = RequestBody.create(JSON, json);

            HttpUtil.sendOkHttpPost(address, requestBodyPost, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    final String string = response.body().string();    //响应内容
                    final int code = response.code();   //响应码
                    RechargeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            L.d("body", "code=" + code + "; body=" + string);
                            if (code == 200 || code == 201) {
                                Gson gson = new Gson();
                                // Unlike the Alipay check, the body is parsed as
                                // InnerOrderQueryResult. Only a result_code equal to "SUCCESS"
                                // counts. Another result, or a code other than 200/201, shows
                                // nothing.
                                InnerOrderQueryResult queryResult = gson.fromJson(string, InnerOrderQueryResult.class);
                                L.e("PayQueryRESult",queryResult.toString());
                                if("SUCCESS".equals(queryResult.getResult_code())){
                                    Toast.makeText(RechargeActivity.this,
                                            getResources().getString(R.string.recharge_success),Toast.LENGTH_SHORT).show();
                                    AppActivityManager.getAppActivityManager().finishActivity();
                                    Intent intent = new Intent(RechargeActivity.this,WalletActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailure(IOException ioException) {
                    // A failure is only logged, and the user sees no toast.
                    L.e(TAG,ioException.toString());
                }
            });
        }
    }



    /*监听器*/
    @Override
    public void onClick(View v) {
        // Each preset case sets amount_charge in fen and marks its own box pressed with white
        // text. It resets the other three boxes and makes the input field unfocusable again.
        switch (v.getId()) {
            case R.id.iv_charge_back:
                //点击退出按钮，退掉这个页面
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            // All preset highlights are cleared, but amount_charge keeps the previous value until
            // text is typed. Paying right after this click therefore charges that value, such as
            // 1000 fen.
            case R.id.et_money_input:
                tvHundred.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvTen.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvTwenty.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvFifty.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvFifty.setTextColor(0xff333333);
                tvTwenty.setTextColor(0xff333333);
                tvTen.setTextColor(0xff333333);
                tvHundred.setTextColor(0xff333333);
                // Both focusable flags are needed for the EditText to take focus from touch.
                // requestFocus then fires the focus listener, which shows the keyboard.
                etMoneyInput.setFocusable(true);
                etMoneyInput.setFocusableInTouchMode(true);
                etMoneyInput.requestFocus();
                break;
            case R.id.tv_ten:
                // 1000 fen is 10 yuan. The twenty, fifty and hundred cases set 2000, 5000 and
                // 10000 in the same way.
                amount_charge = 1000;
                etMoneyInput.setFocusable(false);
                tvTen.setBackground(getResources().getDrawable(R.drawable.charge_money_press));
                tvTwenty.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvFifty.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvHundred.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvTen.setTextColor(0xffffffff);
                tvTwenty.setTextColor(0xff333333);
                tvFifty.setTextColor(0xff333333);
                tvHundred.setTextColor(0xff333333);
                break;
            case R.id.tv_fifty:
                amount_charge = 5000;
                etMoneyInput.setFocusable(false);
                tvFifty.setBackground(getResources().getDrawable(R.drawable.charge_money_press));
                tvTen.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvTwenty.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvHundred.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvFifty.setTextColor(0xffffffff);
                tvTwenty.setTextColor(0xff333333);
                tvTen.setTextColor(0xff333333);
                tvHundred.setTextColor(0xff333333);
                break;
            case R.id.tv_twenty:
                amount_charge = 2000;
                etMoneyInput.setFocusable(false);
                tvTwenty.setBackground(getResources().getDrawable(R.drawable.charge_money_press));
                tvTen.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvFifty.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvHundred.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvTwenty.setTextColor(0xffffffff);
                tvTen.setTextColor(0xff333333);
                tvFifty.setTextColor(0xff333333);
                tvHundred.setTextColor(0xff333333);
                break;
            case R.id.tv_hundred:
                amount_charge = 10000;
                etMoneyInput.setFocusable(false);
                tvHundred.setBackground(getResources().getDrawable(R.drawable.charge_money_press));
                tvTen.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvTwenty.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvFifty.setBackground(getResources().getDrawable(R.drawable.charge_money_default));
                tvHundred.setTextColor(0xffffffff);
                tvTwenty.setTextColor(0xff333333);
                tvFifty.setTextColor(0xff333333);
                tvTen.setTextColor(0xff333333);
                break;
            case R.id.iv_choose_wx:
                ivChooseWx.setImageResource(R.drawable.payment_press);
                ivChooseZfb.setImageResource(R.drawable.payment_default);
                // 0 selects WeChat in the pay switch below. The two icons are swapped so that one
                // shows pressed.
                payWay = 0;
                break;
            case R.id.tv_choose_zfb:
                ivChooseZfb.setImageResource(R.drawable.payment_press);
                ivChooseWx.setImageResource(R.drawable.payment_default);
                payWay = 1;
                break;
            case R.id.tv_recharge_pay:
                //提交支付金额的金额
                if(amount_charge == 0){
                    // Zero is reached when the typed text parses to 0. For example, "0" gives 0 *
                    // 100.
                    Toast.makeText(this,getResources().getString(R.string.recharge_input_cannot_zero),500).show();
                    return;
                }else{
                    String etStr = etMoneyInput.getText().toString().trim();      //用户输入的金额
                    // Text starting with '0', such as "05", is refused even though it parses to 5.
                    // Empty text gives -1 and passes, so a preset amount goes through.
                    if(etStr.indexOf('0') == 0){
                        Toast.makeText(this,"充值金额输入有误，请重新输入",Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // Only 0 and 1 are handled, and onClick sets payWay to no other value.
                switch(payWay){
                    case 0:
                        WXRechargeMoneyToPay();
                        break;
                    case 1:
                        ALiRechargeMoneyToPay();
                        break;
                }
                break;
            case R.id.tv_recharge_agreement:
                //点击查看协议
                Intent i = new Intent(this, ProtocolActivity.class);
                i.putExtra("protocoltitle", "充值协议");
                i.putExtra("webAddress", "https://203.0.113.10:9443/sharingbike/v1.0/customer_service/static/brand/recharge.html");
                startActivity(i);
                break;
            default:
                break;
        }
    }

    /**
     * 支付宝支付
     */
    private void ALiRechargeMoneyToPay() {
        /*请求服务器*/
        String address = "https://203.0.113.10:9443/sharingbike/v1.0/wallet/recharge";
        // The user number saved under "save_user_num" is required. Without it, only the
        // not-logged-in toast shows and no request is sent.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String userNum = sharedPreferences.getString("save_user_num", null);
        if (userNum == null) {  //说明没有登陆 或没有获取Usernum
            //提示未登陆并终止通信
            Toast.makeText(this, getResources().getString(R.string.servers_not_login), Toast.LENGTH_SHORT).show();
        } else {
        //封装成一个request,传递给服务器,发起充值
            String stringAmount = ""+amount_charge/100;
            // On this path, fee is whole yuan by integer division. For example, 1000 fen gives
            // "10".
            L.e(TAG,"stringAmount="+stringAmount);

            // The body fields are user, spbill_create_ip from AppTools.getHostIP(), pay_type as
            // payWay (1 here) and fee. All are sent as JSON strings.
            String content = "{\"user\":" +
                    "\""+userNum+"\",\"spbill_create_ip\":\""+ AppTools.getHostIP()+"\"," +
                    "\"pay_type\":\""+ payWay +"\",\"fee\":\""+stringAmount+"\"}";
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, content);

            L.d("AliReChargeActivityTest",content);
            HttpUtil.sendOkHttpPost(address, body, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    final String string = response.body().string();    //响应内容
                    final int code = response.code();   //响应码
                    L.e("AliDepositTest",""+code);
                    RechargeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A code other than 200 or 201 shows the fail text with the code
                            // appended.
                            if(code == 200 || code == 201){
                                Gson gson = new Gson();
                                InnerUnifiedOrderResult unifiedOrderResult = gson.fromJson(string, InnerUnifiedOrderResult.class);
                                L.e("Alibody",unifiedOrderResult.toString());
                                // On "SUCCESS", the order number is kept for the later query.
                                // prepay_id carries the order string that is passed to payV2.
                                if("SUCCESS".equals(unifiedOrderResult.getResult_code())){
                                    //下单成功
                                    out_trade_no = unifiedOrderResult.getOut_trade_no();
                                    // 获得订单信息
                                    final String orderInfo = unifiedOrderResult.getPrepay_id();

                                    // An empty order string ends the flow with no payment and no
                                    // toast.
                                    if (!TextUtils.isEmpty(orderInfo)) {
                                        // payV2 blocks until Alipay returns, so it runs on a new
                                        // thread. The result map is handed to mHandler as
                                        // SDK_PAY_FLAG and read on the main thread.
                                        Runnable autoRunable = new Runnable() {
                                            @Override
                                            public void run() {
                                                // 构造PayTask 对象
                                                PayTask alipay = new PayTask(RechargeActivity.this);
                                                // 调用支付接口，获取支付结果
                                                Map<String, String> result = alipay.payV2(orderInfo, true);

                                                Message msg = new Message();
                                                msg.what = SDK_PAY_FLAG;
                                                msg.obj = result;
                                                mHandler.sendMessage(msg);

                                            }
                                        };
                                        // 必须异步调用
                                        Thread auThread = new Thread(autoRunable);
                                        auThread.start();

                                    }

                                }else{
                                    //下单失败
                                    Toast.makeText(RechargeActivity.this,
                                            getResources().getString(R.string.recharge_try_again),Toast.LENGTH_SHORT).show();
                                }
                            }else{
                                //请求失败
                                Toast.makeText(RechargeActivity.this,
                                        getResources().getString(R.string.recharge_pay_fail) + code,Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                @Override
                public void onFailure(IOException ioException) {
                    // runOnUiThread shows the shared fail toast on the main thread.
                    runOnUiThread(payFailToast);
                }
            });
        }
    }


    /**
     * 微信支付
     */
    private void WXRechargeMoneyToPay() {
        /*请求服务器*/
        String address = "https://203.0.113.10:9443/sharingbike/v1.0/wallet/recharge";
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        String userNum = sharedPreferences.getString("save_user_num", null);
        if (userNum == null) {  //说明没有登陆 或没有获取Usernum
            //提示未登陆并终止通信
            Toast.makeText(this, getResources().getString(R.string.servers_not_login), Toast.LENGTH_SHORT).show();
        } else {
            // Here fee is amount_charge unchanged, in fen. The 20 preset sends "2000", where the
            // Alipay path would send "20".
            String stringAmount = ""+amount_charge;
        //封装成一个request,传递给服务器,发起充值
            String content = "{\"user\":" +
                    "\""+userNum+"\",\"spbill_create_ip\":\""+ AppTools.getHostIP()+"\"," +
                    "\"pay_type\":\""+ payWay +"\",\"fee\":\""+stringAmount+"\"}";
            MediaType JSON = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(JSON, content);

            L.d("WXReChargeActivityTest",content);
            HttpUtil.sendOkHttpPost(address, body, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    final String string = response.body().string();    //响应内容
                    final int code = response.code();   //响应码
                    L.e("DepositTest",""+code);
                    RechargeActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A code other than 200 or 201 shows nothing on this path.
                            if(code == 200 || code == 201){
                                Gson gson = new Gson();
                                InnerUnifiedOrderResult unifiedOrderResult = gson.fromJson(string, InnerUnifiedOrderResult.class);

                                L.d("body",unifiedOrderResult.toString());
                                if("SUCCESS".equals(unifiedOrderResult.getResult_code())){
                                    //下单成功
                                    out_trade_no = unifiedOrderResult.getOut_trade_no();
                                    // The PayReq fields and the signing map below carry the same
                                    // values. appid, partnerid and package are fixed; prepay_id
                                    // and nonce_str come from the reply, and the timestamp is in
                                    // seconds.
                                    PayReq request = new PayReq();
                                    request.appId = "YOUR_WX_APP_ID";
                                    request.partnerId = "YOUR_WX_PARTNER_ID";
                                    request.prepayId= unifiedOrderResult.getPrepay_id();
                                    request.packageValue = "Sign=WXPay";
                                    request.nonceStr= unifiedOrderResult.getNonce_str();
                                    // The timestamp is converted to seconds. For example, 1234567
                                    // ms gives "1234".
                                    String second = String.valueOf(System.currentTimeMillis()/1000L);
                                    request.timeStamp=second;

                                    // TreeMap keeps the keys sorted, so createSign sees appid,
                                    // noncestr, package, partnerid, prepayid, timestamp in that
                                    // order, whatever the put order.
                                    SortedMap<Object, Object> parameters = new TreeMap<>();
                                    parameters.put("appid", "YOUR_WX_APP_ID");
                                    parameters.put("partnerid", "YOUR_WX_PARTNER_ID");
                                    parameters.put("prepayid", unifiedOrderResult.getPrepay_id());
                                    parameters.put("package", "Sign=WXPay");
                                    parameters.put("noncestr", unifiedOrderResult.getNonce_str());
                                    parameters.put("timestamp", second);

                                    // A field changed on request must also be changed in
                                    // parameters, or the sign no longer covers the values sent.
                                    String createSign = MD5Util.createSign("utf-8", parameters);
                                    request.sign=createSign;

                                    L.e("body","appid=YOUR_WX_APP_ID; partnerid=YOUR_WX_PARTNER_ID; prepayid="+ unifiedOrderResult.getPrepay_id() +"; package=Sign=WXPay; noncestr="+ unifiedOrderResult.getNonce_str() +"; timestamp="+ second+"; sign="+createSign);

                                    // This check runs only after the server order succeeded.
                                    // Without WeChat installed, out_trade_no is already kept but
                                    // no request is sent.
                                    if (!msgApi.isWXAppInstalled()) {
                                        Toast.makeText(RechargeActivity.this, getResources().getString(R.string.recharge_notinstall_wx), Toast.LENGTH_SHORT).show();
                                    }else {
                                        msgApi.sendReq(request);
                                    }

                                }else{
                                    //下单失败
                                    Toast.makeText(RechargeActivity.this,
                                            getResources().getString(R.string.recharge_try_again),Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });
                }

                @Override
                public void onFailure(IOException ioException) {
                    L.e(TAG,"ioException= "+ioException.toString());
                    // The failure is logged, then the shared fail toast is posted to the main
                    // thread.
                    runOnUiThread(payFailToast);
                }
            });
        }
    }

    /** Tells on the UI thread that the order request failed. */
    private final Runnable payFailToast = new Runnable() {
        @Override
        public void run() {
            // Both order requests use this in onFailure, each posting it with runOnUiThread.
            Toast.makeText(RechargeActivity.this,
                    getResources().getString(R.string.recharge_pay_fail),
                    Toast.LENGTH_SHORT).show();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with register in onCreate, so EventBus no longer holds the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
