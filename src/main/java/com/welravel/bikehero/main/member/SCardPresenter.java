/*
 * Makes the card screen's network calls with RxJava and passes the results back to SCardFragment.
 * Each request runs on the io scheduler, delivers on the main thread, is registered through
 * addSubscription, and sends server failures and transport errors to showErrorNone. recharge
 * creates an order, hands Alipay's signature or a WeChat PayReq to PayAgent, and after a
 * successful payment shows the success dialog and calls getInAccount with the order's sn.
 */
package com.welravel.bikehero.main.member;

import android.widget.Toast;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.main.bean.LockCarBean;
import com.welravel.bikehero.main.member.bean.BuyCardBean;
import com.welravel.bikehero.main.member.bean.WeiXinItemBean;
import com.welravel.bikehero.pay.OnPayListener;
import com.welravel.bikehero.pay.PayAgent;
import com.tencent.mm.opensdk.modelpay.PayReq;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.AppparamcontrollerApi;
import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.mvp.MvpView;
import vc.thinker.tools.utils.Logger;
import vc.thinker.tools.utils.ToastUtils;

public class SCardPresenter extends BasePresenter<MvpView> {

    /**
     * Both API clients are taken once, when the presenter is created.
     */
    private MembercontrollerApi mMemberApi = APIFactory.getMemberAPI();
    private AppparamcontrollerApi mAppparamApi = APIFactory.getSysParamAPI();
    private RechartMemberActivity mActivity;
    private SCardFragment fragment;

    /**
     * The activity is captured once here; the cast fails if the fragment's host is another kind of
     * activity.
     */
    public SCardPresenter(SCardFragment fragment) {
        this.fragment = fragment;
        mActivity = (RechartMemberActivity) fragment.getActivity();
    }

    /**
     * 加载会员列表的信息
     */
    public void getCardList() {
        // A successful reply fills the screen through initData; a failed reply is turned into an
        // error bean with toErrorBean and shown.
        addSubscription(mMemberApi.getCardList().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MemberVipBean>() {
                    @Override
                    public void call(MemberVipBean bean) {
                        if (bean.isSuccess()) {
                            fragment.initData(bean.getItem());
                        } else {
                            showErrorNone(toErrorBean(bean.getError(), bean.getError_description(), MemberVipBean.class), mActivity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean s) {
                        showErrorNone(s, mActivity);
                    }
                })));
    }

    /**
     * payTpye picks the payment channel, and code is the discount code or an empty string. The
     * order is created on the server before any payment app opens.
     */
    public void recharge(long id, String code, final String payTpye) {
        addSubscription(mMemberApi.buySCard(id, code, payTpye)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BuyCardBean>() {
                    @Override
                    public void call(final BuyCardBean buyCardBean) {
                        // A server failure is shown and stops here, so no payment starts.
                        if (!buyCardBean.isSuccess()) {
                            showErrorNone(toErrorBean(buyCardBean.getError(), buyCardBean.getError_description(), BuyCardBean.class), mActivity);
                            return;
                        }
                        // Only "alipay_app" and "wx_app" start a payment; any other type creates
                        // the order but launches nothing.
                        if ("alipay_app".contentEquals(payTpye)) {
                            PayAgent.getInstance().onAliPay(mActivity,
                                    buyCardBean.getItem().getAlipaPpaySignature(),
                                    new OnPayListener() {
                                        @Override
                                        public void onPaySuccess() {
                                            fragment.showSucessDialog();
                                            // After the payment succeeds, the server is told about
                                            // the order by its sn.
                                            getInAccount(buyCardBean.getItem().getSn());
                                        }

                                        @Override
                                        public void onPayFail(String errorCode, String errorMsg) {
                                            Logger.log("code=" + errorCode + ";msg=" + errorMsg);
                                            ToastUtils.showToast(mActivity, fragment.getActivity().getString(R.string.toast_8));
                                        }
                                    });
                        } else if ("wx_app".contentEquals(payTpye)) {
                            // WeChat payment needs a registered API and the app installed;
                            // otherwise a toast is shown and the order is left unpaid.
                            if (MyApplication.wxApi != null && MyApplication.wxApi.isWXAppInstalled()) {
                                // Each field of the server's WeChat payment data is copied into
                                // the request PayReq expects.
                                PayReq req = new PayReq();
                                WeiXinItemBean weiXinPaymet = buyCardBean.getItem().getWeiXinPaymet();
                                req.appId = weiXinPaymet.getAppId();
                                req.partnerId = weiXinPaymet.getPartnerId();
                                req.prepayId = weiXinPaymet.getPrepayId();
                                req.packageValue = weiXinPaymet.getPackage1();
                                req.nonceStr = weiXinPaymet.getNonceStr();
                                req.timeStamp = weiXinPaymet.getTimeStamp();
                                req.sign = weiXinPaymet.getSign();
                                PayAgent.getInstance().onWxPay(mActivity, req, new OnPayListener() {
                                    @Override
                                    public void onPaySuccess() {
                                        fragment.showSucessDialog();
                                        getInAccount(buyCardBean.getItem().getSn());

                                    }

                                    @Override
                                    public void onPayFail(String errorCode, String errorMsg) {
                                        Logger.log("code=" + errorCode + ";msg=" + errorMsg);
                                        ToastUtils.showToast(mActivity, fragment.getActivity().getString(R.string.toast_8));
                                    }
                                });
                            } else {
                                Toast.makeText(mActivity, fragment.getActivity().getString(R.string.toast_9), Toast.LENGTH_SHORT).show();
                            }

                        }

                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean s) {
                        showErrorNone(s, mActivity);
                    }
                })));
    }

    /**
     * 支付后确认入账
     */
    private void getInAccount(String sn) {
        addSubscription(mMemberApi.getInAccount(sn, true).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ScardInAccountBean>() {
                    @Override
                    public void call(ScardInAccountBean bean) {
                        if (!bean.isSuccess()) {
                            showErrorNone(toErrorBean(bean.getError(), bean.getError_description(), ScardInAccountBean.class), mActivity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean s) {
                        showErrorNone(s, mActivity);
                    }
                })));
    }

    /**
     * 获取会员卡文案
     */
    public void getCardDes(String key) {
        // The key picks which text the server returns; on success the text becomes the description
        // rows.
        addSubscription(mAppparamApi.getCardDes(key).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SystemDesBean>() {
                    @Override
                    public void call(SystemDesBean bean) {
                        if (bean.isSuccess()) {
                            fragment.initCardDes(bean.getItem());
                        } else {
                            showErrorNone(toErrorBean(bean.getError(), bean.getError_description(), SystemDesBean.class), mActivity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean s) {
                        showErrorNone(s, mActivity);
                    }
                })));
    }

    /**
     * Only a successful reply changes the flag; failures and transport errors show nothing, so the
     * fragment keeps its last value.
     */
    public void getPromotionValid(String code) {
        addSubscription(mMemberApi.getPromotionValid(code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LockCarBean>() {
                    @Override
                    public void call(LockCarBean bean) {
                        if (bean.isSuccess()) {
                            fragment.setPromotionValid(bean.getItem().isPromotionValid());
                        }

                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean s) {
                    }
                })));
    }
}
