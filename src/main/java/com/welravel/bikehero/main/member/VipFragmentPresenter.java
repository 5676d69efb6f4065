/*
 * Drives the member recharge screen: it loads the card list and description texts into the
 * fragment, starts an Alipay or WeChat payment for a chosen card, and checks whether an auth code
 * qualifies for promotion. Each request is an observable from the member API that runs on an io
 * thread, delivers on the main thread and is registered through addSubscription. A successful
 * payment calls getMyData, which refreshes the cached profile and then closes the activity with
 * result -1 whether that refresh succeeds or fails, so a completed payment ends the screen.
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
import com.welravel.bikehero.main.member.bean.MemberResultBean;
import com.welravel.bikehero.main.member.bean.PayDetailBaseBean;
import com.welravel.bikehero.main.member.bean.WeiXinItemBean;
import com.welravel.bikehero.pay.OnPayListener;
import com.welravel.bikehero.pay.PayAgent;
import com.welravel.bikehero.utils.MyUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.tools.b.ToastUtils;

public class VipFragmentPresenter extends BasePresenter<IVipView> {
    private final RecharMemberFragment fragment;
    /**
     * Read once in the constructor from fragment.getActivity(), so the presenter must be built
     * while the fragment is attached to a RechartMemberActivity; every toast, error dialog and the
     * final finish() go through this reference.
     */
    private       RechartMemberActivity         activity;

    private MembercontrollerApi mMemberApi = APIFactory.getMemberAPI();

    public VipFragmentPresenter(RecharMemberFragment fragment) {
        this.fragment = fragment;
        this.activity = (RechartMemberActivity) fragment.getActivity();
    }

    public void getNewMemberData(){
        addSubscription(
                mMemberApi
                        .getNewMemberData()
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<MemberVipBean>() {
                            @Override
                            public void call(MemberVipBean bean) {
                                if (bean.isSuccess()) {
                                    // initAdapter runs before the data is passed so the fragment's
                                    // adapter exists when getDataListSuccess fills it; the same
                                    // item also supplies the copy-writer list for the description.
                                    fragment.initAdapter();
                                    fragment.getDataListSuccess(bean.getItem());
                                    fragment.initDescription(bean.getItem().getSysCopyWriterList());
                                } else {
                                    // A reply that arrives but reports failure is turned into an
                                    // error bean from its error and description fields; transport
                                    // errors take the getErrorAction path below instead.
                                    showErrorNone(toErrorBean(bean.getError(), bean.getError_description(),MemberVipBean.class), activity);
                                }

                            }
                        }, getErrorAction(new OnHttpListener() {
                            @Override
                            public void onResult(BaseBean bean) {
                                showErrorNone(bean, activity);
                            }
                        }))
        );
    }

    /**
     * Asks the server to create a payment for cardId and hands the returned signature or order
     * fields to the matching payment client; payTpye is matched against "alipay_app" and "wx_app",
     * and any other value gets the server call but starts no payment.
     */
    public void recharge(long cardId, final String payTpye) {
        addSubscription(
                mMemberApi
                        .paymetVIPUsingPOST(cardId, payTpye)
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                   .subscribe(new Action1<PayDetailBaseBean>() {
                            @Override
                            public void call(PayDetailBaseBean payDetailBaseBean) {

                                // A missing item leaves nothing to pay with, so the server's error
                                // is shown and no payment client is launched, whatever the reply's
                                // success flag says.
                                if (payDetailBaseBean.getItem() == null) {
                                    showErrorNone(toErrorBean(payDetailBaseBean.getError(), payDetailBaseBean.getError_description(), PayDetailBaseBean.class), activity);
                                    return;
                                }
                                if ("alipay_app".contentEquals(payTpye)) {
                                    PayAgent.getInstance().onAliPay(activity, payDetailBaseBean.getItem().getAlipaPpaySignature(), new OnPayListener() {
                                        @Override
                                        public void onPaySuccess() {
                                            // On success the profile is reloaded, which also
                                            // finishes the activity; on failure only a toast is
                                            // shown and the screen stays open for another try.
                                            ToastUtils.show(activity, activity.getString(R.string.toast_7));
                                            getMyData();
                                        }

                                        @Override
                                        public void onPayFail(String code, String msg) {
                                            vc.thinker.tools.b.LogUtils.log("code=" + code + ";msg=" + msg);
                                            ToastUtils.show(activity, activity.getString(R.string.toast_8));
                                        }
                                    });
                                } else if ("wx_app".contentEquals(payTpye)) {
                                    // Without a registered WeChat API or an installed WeChat app
                                    // the request cannot be handed over, so the user is told and
                                    // nothing else happens.
                                    if (MyApplication.wxApi == null || !MyApplication.wxApi.isWXAppInstalled()) {
                                        Toast.makeText(activity, activity.getString(R.string.toast_9), Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    PayReq req = new PayReq();         //调起微信APP的对象
                                    // Each PayReq field is copied unchanged from the server's
                                    // WeChat payment item.
                                    WeiXinItemBean weiXinPaymet = payDetailBaseBean.getItem().getWeiXinPaymet();
                                    req.appId = weiXinPaymet.getAppId();        //appId
                                    req.partnerId = weiXinPaymet.getPartnerId();//微信支付商户号
                                    req.prepayId = weiXinPaymet.getPrepayId();        //预付款ID
                                    req.packageValue = weiXinPaymet.getPackage1(); //扩展字段
                                    req.nonceStr = weiXinPaymet.getNonceStr();    //随机字符串
                                    req.timeStamp = weiXinPaymet.getTimeStamp();    //时间戳
                                    req.sign = weiXinPaymet.getSign();          //签名
                                    PayAgent.getInstance().onWxPay(activity, req, new OnPayListener() {
                                        @Override
                                        public void onPaySuccess() {
                                            ToastUtils.show(activity, activity.getString(R.string.toast_7));
                                            getMyData();
                                        }

                                        @Override
                                        public void onPayFail(String code, String msg) {
                                            vc.thinker.tools.b.LogUtils.log("code=" + code + ";msg=" + msg);
                                            ToastUtils.show(activity, activity.getString(R.string.toast_8));
                                        }
                                    });
                                }
                            }
                        }, getErrorAction(new OnHttpListener() {
                            @Override
                            public void onResult(BaseBean bean) {
                                showErrorNone(bean, activity);
                            }
                        }))
        );
    }

    /**
     * Fetches the current member profile, updates the app-wide trip limit and identity state,
     * stores the profile through MyUtils, and then finishes the activity with result -1 on every
     * outcome.
     */
    public void getMyData() {
        addSubscription(
                mMemberApi.getMyProfileUsingGET()
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<MemberResultBean>() {
                            @Override
                            public void call(MemberResultBean bean) {
                                if (bean.getSuccess()) {
                                    MyApplication.TRIP_NUMBER = bean.getItem().getUnlockMaxNum();
                                    MyUtils.savaPesonData(bean.getItem());
                                    // The step is copied only when the auth status is not "2":
                                    // step 2 or 3 sets the identity flag to that number, and any
                                    // other step leaves the flag as it was.
                                    if (bean.getItem() != null && !"2".contentEquals(bean.getItem().getAuthStatus())) {
                                        switch (bean.getItem().getAuthStep()) {
                                            case 2:
                                                MyApplication.setIsIdenty(2);
                                                break;
                                            case 3:
                                                MyApplication.setIsIdenty(3);
                                                break;
                                        }
                                    }
                                } else {
                                    showErrorNone(toErrorBean(bean.getError(), bean.getError_description(),MemberResultBean.class), activity);
                                }
                                // The activity is finished even after a failed reply, right after
                                // the error is shown; -1 is Activity.RESULT_OK, so the caller sees
                                // the same result either way.
                                activity.setResult(-1);
                                activity.finish();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                                // A message naming OAuthProblemException leads to empty strings
                                // being stored under the bind and personal-data keys, so the
                                // stored values are blanked before the screen closes.
                                if (throwable.getMessage() != null && throwable.getMessage().contains("OAuthProblemException")) {
                                    vc.thinker.tools.b.SpUtils.put(MyApplication.appContext, "RADISHSAAS_IS_BIND", "");
                                    vc.thinker.tools.b.SpUtils.put(MyApplication.appContext, "RADISHSAAS_PERSONAL_DATA", "");
                                }
                                activity.setResult(-1);
                                activity.finish();
                            }
                        })
        );
    }

	//检查是否可用分销
	public void getPromotionValid(String authCode) {
		// Asks the server whether authCode is valid for promotion and passes the item's flag to
		// the fragment; a non-success reply and any network error are both ignored, the latter
		// through the empty listener below.
		addSubscription(
				mMemberApi.getPromotionValid(authCode)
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
				   },
						getErrorAction(new OnHttpListener() {
							@Override
							public void onResult(BaseBean bean) {

							}
						}))
				);


    }
}
