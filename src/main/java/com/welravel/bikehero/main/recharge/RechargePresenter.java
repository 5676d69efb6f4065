/*
 * Drives the recharge screen. Each call runs a money or member API request on the io scheduler,
 * gets the result on the main thread, reports to the RechargeActivity it was built with, and
 * registers the request through addSubscription. A recharge first asks the server for a payment
 * order, then hands its payment data to PayAgent. When the payment succeeds, it reports the
 * order's sn and reloads the member profile at the same time, and that reload closes the screen.
 * Refusals and request errors are shown through showErrorNone.
 */
package com.welravel.bikehero.main.recharge;

import android.widget.Toast;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.main.bean.BalancePayResultBean;
import com.welravel.bikehero.main.bean.LockCarBean;
import com.welravel.bikehero.main.member.bean.MemberResultBean;
import com.welravel.bikehero.main.member.bean.WeiXinItemBean;
import com.welravel.bikehero.main.recharge.bean.PayBean;
import com.welravel.bikehero.pay.OnPayListener;
import com.welravel.bikehero.pay.PayAgent;
import com.welravel.bikehero.pay.bean.PayAmountItemBean;
import com.welravel.bikehero.pay.bean.PayAmountTypeBean;
import com.welravel.bikehero.utils.MyUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.colours.client.api.MoneycontrollerApi;
import vc.thinker.tools.b.ToastUtils;

public class RechargePresenter extends BasePresenter<IRechargeView> {

	/**
	 * Every result goes to this screen, and it is also the Context for toasts, strings and payment
	 * calls.
	 */
	private RechargeActivity activity;
	private MoneycontrollerApi mMoneyApi;
	private MembercontrollerApi mMembercontrollerApi;

	public RechargePresenter(RechargeActivity mActivity) {
		this.activity = mActivity;
		mMoneyApi = APIFactory.getMoneyAPI();
		mMembercontrollerApi = APIFactory.getMemberAPI();
	}

	/**
	 * 充值
	 * 
	 * @param amount
	 * @param payType
	 *            （微信，支付宝）
	 */
	public void recharge(Long id, double amount, final String payType) {

		// Creates the payment order first. payType picks the branch below and must not be null,
		// because it is passed to contentEquals. A type other than "alipay_app" or "wx_app" gets
		// an order but starts no payment.
		addSubscription(mMoneyApi
				.paymetBalanceUsingPOST(id, amount, payType)
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

				.subscribe(new Action1<PayBean>() {
					@Override
					public void call(final PayBean bean) {
						// A refused order is turned into an error bean and shown, and no payment
						// is attempted.
						if (!bean.getSuccess()) {
							showErrorNone(toErrorBean(bean.getError(), bean.getError_description(),
									PayBean.class), activity);
							return;
						}
						// The sn is captured here because both success listeners need it to report
						// this exact order as paid.
						final String sn = bean.getItem().getSn();
						if ("alipay_app".contentEquals(payType)) {
							PayAgent.getInstance().onAliPay(activity, bean.getItem().getAlipaPpaySignature(), new OnPayListener() {
								@Override
								public void onPaySuccess() {
									// The status update and the profile reload start together and
									// neither waits for the other; only the reload closes the
									// screen.
									updatePaymentSuccess(sn);
									getMyData();
								}

								@Override
								public void onPayFail(String errorCode, String errorMsg) {
									// A failed payment only logs the code and shows a toast;
									// nothing is reported to the server.
									vc.thinker.tools.b.LogUtils.log("code=" +errorCode+";msg="+errorMsg);
									ToastUtils.show(activity, activity.getString(R.string.toast_8));
								}
							});

						} else if ("wx_app".contentEquals(payType)) {
							// Without a WeChat API object or an installed WeChat app, the user is
							// told and nothing further happens.
							if (MyApplication.wxApi == null || !MyApplication.wxApi.isWXAppInstalled()) {
								Toast.makeText(activity, activity.getString(R.string.toast_9), Toast.LENGTH_SHORT).show();
								return;
							}

							// Each request field is copied unchanged from the server's
							// weiXinPaymet item; packageValue comes from getPackage1.
							PayReq request = new PayReq();
							WeiXinItemBean weiXinPaymet = bean.getItem().getWeiXinPaymet();
							request.appId = weiXinPaymet.getAppId();
							request.partnerId = weiXinPaymet.getPartnerId();
							request.prepayId = weiXinPaymet.getPrepayId();
							request.packageValue = weiXinPaymet.getPackage1();
							request.nonceStr = weiXinPaymet.getNonceStr();
							request.timeStamp = weiXinPaymet.getTimeStamp();
							request.sign = weiXinPaymet.getSign();

							PayAgent.getInstance().onWxPay(activity, request, new OnPayListener() {
								@Override
								public void onPaySuccess() {
									updatePaymentSuccess(sn);
									getMyData();
								}

								@Override
								public void onPayFail(String errorCode, String errorMsg) {
									vc.thinker.tools.b.LogUtils.log("code=" +errorCode+";msg="+errorMsg);
									ToastUtils.show(activity, activity.getString(R.string.toast_8));
								}
							});
						}

					}
				},
						// 错误处理
						getErrorAction(new OnHttpListener() {
							@Override
							public void onResult(BaseBean result) {
								// Request failures delivered through getErrorAction are shown the
								// same way as refusals.
								showErrorNone(result, activity);
							}
						})));
	}

	/**
	 * 更新充值状态
	 *
	 * @param sn
	 */
	private void updatePaymentSuccess(String sn) {
		activity.showLoading();
		addSubscription(mMoneyApi
				.updateRechargeStatusPOST(sn)
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<BalancePayResultBean>() {
					@Override
					public void call(BalancePayResultBean bean) {
						// The response body is not inspected, so any delivered result counts as
						// done.
						activity.onPaymentSuccess();
					}
				}, getErrorAction(new OnHttpListener() {
					@Override
					public void onResult(BaseBean result) {
						// A failed status update still calls onPaymentSuccess before the error is
						// shown, so the screen proceeds either way.
						activity.onPaymentSuccess();
						showErrorNone(result, activity);
					}
				})));
	}

	/**
	 * 获取个人资料
	 */
	public void getMyData() {
		addSubscription(mMembercontrollerApi
				.getMyProfileUsingGET()
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<MemberResultBean>() {
					@Override
					public void call(MemberResultBean bean) {
						// On success, the unlock limit goes into TRIP_NUMBER, the profile is saved
						// locally, a toast confirms, and the activity finishes; this is the only
						// finish in this presenter.
						if (bean.getSuccess()) {
							MyApplication.TRIP_NUMBER = bean.getItem().getUnlockMaxNum();
							MyUtils.savaPesonData(bean.getItem());
							ToastUtils.show(activity, activity.getString(R.string.toast_7));
							activity.finish();
						} else {
							showErrorNone(toErrorBean(bean.getError(), bean.getError_description(),
									MemberResultBean.class), activity);
						}

					}
				}, getErrorAction(new OnHttpListener() {
					@Override
					public void onResult(BaseBean result) {
						showErrorNone(result, activity);
					}
				})));
	}

	/**
	 *获取充值分类
	 */
	public void getNewRechartType() {
		addSubscription(mMoneyApi
				.getNewRechartType()
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<PayAmountTypeBean>() {
					@Override
					public void call(PayAmountTypeBean bean) {
						if (bean.getSuccess()) {
							// The charge categories are handed to the activity's initData.
							activity.initData(bean.getItem());
						} else {
							showErrorNone(toErrorBean(bean.getError(), bean.getError_description(),
									PayAmountItemBean.class), activity);
						}
					}
				}, getErrorAction(new OnHttpListener() {
					@Override
					public void onResult(BaseBean result) {
						showErrorNone(result, activity);
					}
				})));
	}


	/**
	 * 验证充值券是否可用
	 */
	public void getPromotionValid(String promotionCode) {
		addSubscription(mMembercontrollerApi
				.getPromotionValid(promotionCode)
				.subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<LockCarBean>() {
					@Override
					public void call(LockCarBean bean) {
						// Only a successful response updates the promotion state; anything else
						// leaves the screen as it was.
						if (bean.isSuccess()) {
							activity.setPromotionValid(bean.getItem().isPromotionValid());
						}
					}
				}, getErrorAction(new OnHttpListener() {
					@Override
					public void onResult(BaseBean result) {
					}
				})));
	}
}
