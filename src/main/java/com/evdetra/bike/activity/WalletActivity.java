/*
 * Wallet screen: shows the account balance and deposit fetched for the user number kept in default
 * shared preferences, and sends taps to recharge, wallet history, paying a deposit or refunding
 * it. onCreate binds views first, then getData and initData fire GET requests whose callbacks
 * parse JSON with Gson and update views through runOnUiThread. The deposit button's label doubles
 * as state: initData and a successful refund set its text, and onClick compares that text to
 * choose between opening DepositActivity and asking to confirm a refund. A confirmed refund goes
 * through dialogClick to DepositMoneyBack, which posts a token-carrying refund request.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evdetra.bike.entity.QueryDeposit;
import com.evdetra.bike.entity.UserVip;
import com.evdetra.bike.entity.WalletMoney;
import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.dto.InnerRefundResult;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.DialogUtil;
import com.evdetra.utils.L;
import com.evdetra.utils.MobileInfoUtil;
import com.evdetra.utils.NumAnim;
import com.evdetra.utils.StringUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 描述:钱包
 */
public class WalletActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = WalletActivity.class.getCanonicalName();
    /**
     * User number read from preferences by initData; getData and DepositMoneyBack read their own
     * local copy instead of this field.
     */
    private String userNum;
    private ImageView ivBack;
    private TextView tvRecharge;//充值
    /**
     * Its text is both the button label and the value onClick tests: the charge-deposit string
     * means no deposit is held.
     */
    private TextView tvDeposit;//押金
    private TextView tvMoney;
    /**
     * Bound to tv_cash_ifnot; shows the deposit amount line built in initData or the no-deposit
     * text after a refund.
     */
    private TextView tvDepositAmount;
    private TextView tvDetail;//钱包明细
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        AppUtil.setColor(this,getResources().getColor(R.color.system_title_bg));
        // Views must be bound before either request starts, since the callbacks write to tvMoney
        // and the deposit views.
        initView();
        // getData and initData both set tvMoney, so the balance shown is whichever response is
        // handled last.
        getData();
        initData();
    }

    /**
     * Fetches the wallet account and animates its balance in yuan. It returns silently when no
     * user number is stored, leaving initData to show the not-logged-in toast.
     */
    private void getData() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(WalletActivity.this);
        String userNum = sp.getString("save_user_num", null);
        if (userNum == null) {
            return;
        }
        final String address = "https://203.0.113.10:9443/sharingbike/v1.0/wallet/account/" + userNum;
        HttpUtil.sendOkHttpGet(address, new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                // The body is read on the callback's thread; only the parsed values are touched
                // inside the UI-thread runnable.
                final String string = response.body().string();
                Log.e(TAG, "code==" + response.code() + string);
                final int code = response.code();
                WalletActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 200) {
                        UserVip userVip = new Gson().fromJson(string, UserVip.class);
                        // The balance string is in hundredths of a yuan: "1550" is parsed as 1550
                        // and divided by 100 to give 15.5, which NumAnim counts up to with
                        // duration argument 500.
                        Log.e(TAG,"余额"+Float.parseFloat(userVip.getAccount().getBalance()) / 100f);
                        NumAnim.startAnim(WalletActivity.this.tvMoney, Float.parseFloat(userVip.getAccount().getBalance()) / 100f, 500);
                        }
                    }
                });
            }

            @Override
            public void onFailure(IOException ioException) {
                // Failure is only logged; tvMoney keeps whatever initData or the layout put there.
                L.e(TAG, "ioException= " + ioException);
            }
        });
    }

    /**
     * Loads the balance and the deposit in two independent GET requests; with no stored user
     * number it only shows a toast and leaves the views unchanged.
     */
    private void initData(){
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(WalletActivity.this);
        userNum = sp.getString("save_user_num", null);
        if (userNum == null){
            Toast.makeText(WalletActivity.this, getResources().getString(R.string.servers_not_login),Toast.LENGTH_SHORT).show();
        }else {
            String address = "https://203.0.113.10:9443/sharingbike/v1.0/wallet/accountbalance/"+userNum;
            L.e("Wallet address=",address);
            HttpUtil.sendOkHttpGet(address, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    final String string = response.body().string();
                    final int code = response.code();
                    L.e("Wallet code=",""+code);
                    WalletActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (code == 200){
                                WalletMoney walletMoney = new Gson().fromJson(string,WalletMoney.class);
                                L.d("Wallet",walletMoney.toString());
                                L.d("WalletMoney=",walletMoney.getAccount_balance());
                                // Balances below 100 (under one yuan) are shown as plain 0.0
                                // instead of animated: 99 shows 0.0, 250 animates to 2.5. parseInt
                                // needs a whole-number string here.
                                if (Integer.parseInt(walletMoney.getAccount_balance()) >= 100){
                                    NumAnim.startAnim(tvMoney,Float.parseFloat(walletMoney.getAccount_balance())/100f,500);
                                }else {
                                    tvMoney.setText("0.0");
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

            // Sent right after the balance request without waiting for it; either response may be
            // handled first.
            String queryDepositAdd = "https://203.0.113.10:9443/sharingbike/v1.0/wallet/deposit/"+userNum;
            HttpUtil.sendOkHttpGet(queryDepositAdd, new HttpRequestCallback() {
                @Override
                public void onResponse(Response response) throws IOException {
                    final String stringDeposi = response.body().string();
                    final int codeDeposi = response.code();
                    L.e("Deposit code=",""+codeDeposi);
                    WalletActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (codeDeposi == 200){
                                QueryDeposit queryDeposit = new Gson().fromJson(stringDeposi, QueryDeposit.class);
                                // Gson returns null for an empty body, so this guard covers a 200
                                // reply with no content.
                                if (queryDeposit == null){
                                    L.e(TAG,"queryDeposit == null.return");
                                }else {
                                    L.e("QueryDeposit",queryDeposit.toString());
                                    int deposit = 0;
                                    if (queryDeposit.getDepTotal()!=null){
                                        // Integer division to whole yuan drops the remainder: a
                                        // total of 250 gives 2, and anything under 100 gives 0,
                                        // which then selects the charge-deposit label.
                                        deposit = (queryDeposit.getDepTotal())/100;
                                    }else {
                                        deposit=0;
                                    }
                                    tvDepositAmount.setText(getResources().getString(R.string.wallet_deposit)+deposit+getResources().getString(R.string.money_unit_yuan));
                                    // The label chosen here is what onClick later compares against
                                    // to pick pay or refund.
                                    if (deposit>0){
                                        tvDeposit.setText(getResources().getString(R.string.wallet_return_deposit));

                                    }else {
                                        tvDeposit.setText(getResources().getString(R.string.wallet_charge_deposit));
                                    }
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
    }

    /**
     * Binds the views and routes the four tappable ones to this activity's onClick.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_wallet_back);
        tvRecharge = (TextView) findViewById(R.id.tv_recharge);
        tvDeposit = (TextView) findViewById(R.id.tv_deposit);
        tvMoney = (TextView) findViewById(R.id.tv_money);
        tvDepositAmount = (TextView) findViewById(R.id.tv_cash_ifnot);
        tvDetail = (TextView) findViewById(R.id.tv_detail);


        ivBack.setOnClickListener(this);
        tvRecharge.setOnClickListener(this);
        tvDeposit.setOnClickListener(this);
        tvDetail.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_wallet_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.tv_detail:
                startActivity(new Intent(WalletActivity.this,WalletDetailActivity.class));

                break;
            case R.id.tv_recharge:
                startActivity(new Intent(WalletActivity.this, RechargeActivity.class));
                break;
            case R.id.tv_deposit:
                // Only an exact match with the charge-deposit string sends the user to pay; any
                // other label text opens the refund confirmation dialog.
                if (tvDeposit.getText().toString().equals(getResources().getString(R.string.wallet_charge_deposit))){
                startActivity(new Intent(WalletActivity.this, DepositActivity.class));
                }else {
                    DialogUtil.getInstance().showDialog(WalletActivity.this,true,getResources().getString(R.string.wallet_ifnot_return_deposit),dialogClick);
                }
                break;
        }
    }

    /**
     * Handles the refund confirmation dialog's buttons: cancel only dismisses, affirm dismisses
     * before starting the refund request.
     */
    private View.OnClickListener dialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_dialog_cancel:
                    DialogUtil.getInstance().dismiss();
                    break;
                case R.id.btn_dialog_affirm:
                    DialogUtil.getInstance().dismiss();
                    DepositMoneyBack();
                    break;
            }
        }
    };

    /**
     * 退回押金
     * nonce;随机字符串
     */
    protected void DepositMoneyBack(){
        // Nothing is sent unless the user confirmed through dialogClick; the values below are read
        // fresh from preferences on every call.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String bodyString = prefs.getString("encryption_str", null);
        String userNum  = prefs.getString("save_user_num", null);
        String nonce = StringUtil.createRandom(false, 10);
        String mobileInfo =  MobileInfoUtil.getMobileInfoAll(this);
        // The token joins the stored encryption string, user number, device info and nonce with
        // '&', in that order.
        bodyString=bodyString+"&"+userNum+"&"+mobileInfo+"&"+nonce;
        String encode = "";
        try {
            // URL-encoding keeps the '&' separators inside the Token value, e.g. '&' becomes %26,
            // so the query string is not split into extra parameters.
            encode = URLEncoder.encode(bodyString, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String depositBackAddress = "https://203.0.113.10:9443/sharingbike/v1.0/core/deposit/refund?Token="+encode;
        // The refund data travels only in the Token query parameter; the POST body is an empty
        // JSON-typed body.
        RequestBody body1 = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
        HttpUtil.sendOkHttpPost(depositBackAddress,body1,new HttpRequestCallback() {
            @Override
            public void onResponse(Response response) throws IOException {
                final String stringDeposiBack = response.body().string();
                final int codeDeposiBack = response.code();
                L.e(TAG,"codeDeposiBack="+codeDeposiBack+stringDeposiBack);
                WalletActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WalletActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Success needs three things: status 200, "SUCCESS" somewhere in
                                // the body, and result_code equal to "SUCCESS" after parsing. The
                                // substring check comes first, so only bodies that mention SUCCESS
                                // are parsed as InnerRefundResult.
                                if (codeDeposiBack == 200 && stringDeposiBack.indexOf("SUCCESS")!=-1) {
                                    InnerRefundResult refundResult = new Gson().fromJson(stringDeposiBack, InnerRefundResult.class);
                                    L.e("refundResult=",""+refundResult.toString());
                                    L.e("refundResult=",""+refundResult.getResult_code());
                                    if (refundResult.getResult_code().equals("SUCCESS")){
                                    Toast.makeText(WalletActivity.this, getResources().getString(R.string.wallet_return_deposit_success), Toast.LENGTH_SHORT).show();
                                    // Resets both deposit views so the next tap on tvDeposit
                                    // matches the charge-deposit string and leads to
                                    // DepositActivity.
                                    tvDepositAmount.setText(getResources().getString(R.string.wallet_no_deposit));
                                    tvDeposit.setText(getResources().getString(R.string.wallet_charge_deposit));
                                    } else {
                                        Toast.makeText(WalletActivity.this,getResources().getString(R.string.wallet_return_deposit_fail), Toast.LENGTH_SHORT).show();
                                    }
                                }else {
                                    // Any non-200 status or body without SUCCESS shows a fixed
                                    // message asking the user to end the current order before
                                    // requesting the refund.
                                    Toast.makeText(WalletActivity.this,"请结束当前订单后，再退款", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onFailure(IOException ioException) {
                // Network failure is only logged; no toast is shown and the deposit views keep
                // their state.
                L.e(TAG, "ioException= " + ioException);
            }
        });
    }


}
