package com.welravel.bikehero.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.welravel.bikehero.app.MyApplication;

import java.util.Map;

/**
 * Hands an order the server has signed to the Alipay or WeChat client.
 * Alipay: PayTask.payV2 runs off the UI thread; resultStatus "9000" is paid, any other status is
 * reported as a failure with its code and memo. WeChat: the request goes to the WeChat client
 * through MyApplication.wxApi; a request the client does not take is a failure. The WeChat
 * client answers the app's wxapi.WXPayEntryActivity, which this program has not got, so a sent
 * WeChat request gets no answer here and the order stays unpaid.
 */
public class PayAgent {
    private static final String ALIPAY_SUCCESS = "9000";
    private static PayAgent instance;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private PayAgent() {
    }

    public static synchronized PayAgent getInstance() {
        if (instance == null) {
            instance = new PayAgent();
        }
        return instance;
    }

    public void onAliPay(final Activity activity, final String orderSignature, final OnPayListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                final Map<String, String> result = payTask.payV2(orderSignature, true);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        String resultStatus = result.get("resultStatus");
                        if (ALIPAY_SUCCESS.equals(resultStatus)) {
                            listener.onPaySuccess();
                        } else {
                            listener.onPayFail(resultStatus, result.get("memo"));
                        }
                    }
                });
            }
        }).start();
    }

    public void onWxPay(Activity activity, PayReq req, OnPayListener listener) {
        if (!MyApplication.wxApi.sendReq(req)) {
            listener.onPayFail(String.valueOf(BaseResp.ErrCode.ERR_SENT_FAILED), "WeChat did not take the pay request");
        }
    }
}
