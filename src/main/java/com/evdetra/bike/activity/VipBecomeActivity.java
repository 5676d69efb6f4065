/*
 * Lets the user choose between becoming a member and staying a regular rider, showing the
 * membership fee and the member and regular half-hour prices fetched from the server. onCreate
 * sets up the views and starts two independent GET requests, whose callbacks fill vipFree and
 * bikeprice on the main thread. The next button passes both values to VipActivity when membership
 * is chosen and the fee has arrived; otherwise it closes the screen.
 */
package com.evdetra.bike.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdetra.bike.hero.R;
import com.evdetra.bike.http.HttpRequestCallback;
import com.evdetra.bike.http.HttpUtil;
import com.evdetra.utils.AppActivityManager;
import com.evdetra.utils.AppUtil;
import com.evdetra.utils.L;

import java.io.IOException;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VipBecomeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private static final String TAG = VipBecomeActivity.class.getCanonicalName();
    private ImageView ivIsVip;
    private ImageView ivNoVip;
    private TextView tvVipFee;
    private TextView tvVipNext;
    /**
     * Fee string from the server. It stays null until the fee request succeeds, and until then the
     * next button cannot move on.
     */
    String vipFree;
    private TextView tvVipDirections;
    private TextView tvNoVipDirections;
    /**
     * Starts true to match the member option that inintView draws as pressed.
     */
    boolean isBecomeVip = true;
    /**
     * Member half-hour price from the server divided by 100; it stays null until the price request
     * succeeds.
     */
    Double bikeprice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_become);
        AppUtil.setColor(this, getResources().getColor(R.color.system_title_bg));
        inintView();

        // The two requests run at the same time and may finish in either order; neither reads the
        // other's result.
        selsectViporDe();
        selsectVipDirections();
    }

    private void inintView() {
        ivBack = (ImageView) findViewById(R.id.iv_charge_back);
        ivIsVip = (ImageView) findViewById(R.id.become_vip_is);
        ivNoVip = (ImageView) findViewById(R.id.become_vip_no);
        tvVipFee = (TextView) findViewById(R.id.becomevip_fee);
        tvVipNext = (TextView) findViewById(R.id.become_vip_next);
        tvVipDirections = (TextView) findViewById(R.id.vip_directions);
        tvNoVipDirections = (TextView) findViewById(R.id.vip_no_directions);
        ivBack.setOnClickListener(this);
        ivIsVip.setOnClickListener(this);
        ivNoVip.setOnClickListener(this);
        tvVipNext.setOnClickListener(this);

        ivIsVip.setImageResource(R.drawable.payment_press);

    }

    /**
     * Fetches the normal membership settings and keeps data.vipFee. Only HTTP 200 is accepted, a
     * JSON error is only printed, and a network failure is only logged.
     */
    private void selsectViporDe() {
        String queryDepositAdd = "https://203.0.113.10:9443/sharingbike/v1.0/wallet/vip/setting/normal";

        HttpUtil.sendOkHttpGet(queryDepositAdd, new HttpRequestCallback() {

            @Override
            public void onResponse(Response response) throws IOException {

                final String stringDeposi = response.body().string();
                final int codeDeposi = response.code();
                L.e(TAG, codeDeposi + stringDeposi);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (codeDeposi == 200) {
                            try {
                                JSONObject js = new JSONObject(stringDeposi);
                                JSONObject data = js.getJSONObject("data");
                                vipFree = data.getString("vipFee");
                                if (vipFree != null) {
                                    // For example, vipFee "30" is shown as "会员  ￥30元".
                                    String s = "会员  ￥" + vipFree + "元";
                                    tvVipFee.setText(s);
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
     * Fetches bike prices and reads only the first element of the data array. Both prices arrive
     * in hundredths, so "150" is shown as 1.5.
     */
    private void selsectVipDirections() {
        String queryDepositAdd = "https://203.0.113.10:9443/sharingbike/v1.0/bikemanage/bikeprice";
        HttpUtil.sendOkHttpGet(queryDepositAdd, new HttpRequestCallback() {

            @Override
            public void onResponse(Response response) throws IOException {

                final String stringDeposi = response.body().string();
                final int codeDeposi = response.code();
                L.e(TAG, codeDeposi + stringDeposi);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (codeDeposi == 200) {
                            try {
                                JSONObject js = new JSONObject(stringDeposi);
                                JSONArray bacicbikepice = js.getJSONArray("data");
                                JSONObject vip = bacicbikepice.getJSONObject(0);
                                // Kept for VipActivity, which shows it as the member riding price.
                                bikeprice = Double.parseDouble(vip.getString("vipPriceHalfHour")) / 100;
                                tvVipDirections.setText(getResources().getString(R.string.vip_reding_instructions) + (Double.parseDouble(vip.getString("vipPriceHalfHour")) / 100) + "元");
                                tvNoVipDirections.setText(getResources().getString(R.string.vip_notreding_instructions) + (Double.parseDouble(vip.getString("priceHalfHour")) / 100) + "元");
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_charge_back:
                AppActivityManager.getAppActivityManager().finishActivity(this);
                break;
            case R.id.become_vip_is:
                ivIsVip.setImageResource(R.drawable.payment_press);
                ivNoVip.setImageResource(R.drawable.payment_default);
                isBecomeVip = true;
                break;
            case R.id.become_vip_no:
                ivIsVip.setImageResource(R.drawable.payment_default);
                ivNoVip.setImageResource(R.drawable.payment_press);
                isBecomeVip = false;
                break;
            case R.id.become_vip_next:

                if (isBecomeVip) {
                    // If the fee request has not succeeded, the tap is only logged. If the price
                    // request has not finished, bikeprice is null; VipActivity then reads 0 and
                    // leaves its price line blank.
                    if (TextUtils.isEmpty(vipFree)) {
                        Log.e(TAG, "网络不好，费用未查询");
                    } else {
                        Intent i = new Intent(this, VipActivity.class);
                        i.putExtra("vipfee", vipFree);
                        i.putExtra("bikeprice", bikeprice);
                        startActivity(i);
                    }
                } else {
                    // Staying a regular rider just closes this screen.
                    AppActivityManager.getAppActivityManager().finishActivity(this);
                }
                break;


        }
    }
}
