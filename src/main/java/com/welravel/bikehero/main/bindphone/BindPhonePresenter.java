/*
 * Runs the two sign-in calls for BindPhoneActivity and reports back to it. getAuthCode disables
 * the code button, then either starts the countdown or enables the button again and shows an
 * error. login stores the returned token and number, then chains getProfile, which must run after
 * the token is saved; only a saved profile leads to loginSuccess. Every call runs on the io
 * scheduler and delivers on the main thread, so the callbacks can touch views, and each
 * subscription goes through addSubscription.
 */
package com.welravel.bikehero.main.bindphone;

import android.preference.PreferenceManager;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.main.member.bean.MemberResultBean;
import com.welravel.bikehero.main.set.bean.CommonResutlBean;
import com.welravel.bikehero.utils.MyUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.mvp.MvpView;
import vc.thinker.tools.b.SpUtils;

/**
 * Presenter of the sign-in: the SMS code, then the sign-in with phone and code. Both go through
 * the client-credentials client; the token the sign-in returns is what every other call sends.
 */
public class BindPhonePresenter extends BasePresenter<MvpView> {
    private BindPhoneActivity activity;
    private MembercontrollerApi mMemberApi;

    public BindPhonePresenter(BindPhoneActivity activity) {
        this.activity = activity;
        // Built once here; the member client used by getProfile is fetched on each call instead.
        mMemberApi = APIFactory.getMemberAPINoToken();
    }

    /*获取验证码*/
    public void getAuthCode(String phone) {
        // Disabled before the request, so a second tap cannot send a second code while the first
        // is on its way.
        activity.setGetCodeEnable(false);
        addSubscription(mMemberApi.sendAuthCode(phone)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean commonResutlBean) {
                        // On success the button stays off and toCountDown takes over; on a failed
                        // reply it is turned back on.
                        if (commonResutlBean.getSuccess()) {
                            activity.toCountDown();
                        } else {
                            activity.setGetCodeEnable(true);
                            // The reply's error pair goes through toErrorBean, typed as the
                            // reply's class, before showErrorNone shows it.
                            showErrorNone(toErrorBean(commonResutlBean.getError(), commonResutlBean.getError_description(), CommonResutlBean.class), activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        // Errors raised by the call itself come here rather than to call(), and
                        // they also enable the button again.
                        activity.setGetCodeEnable(true);
                        showErrorNone(bean, activity);
                    }
                })));
    }

    /*登录*/
    public void login(final String phone, String code) {
        activity.showLoading();
        addSubscription(mMemberApi.loginUsingPOST(phone, code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LoginBean>() {
                    @Override
                    public void call(LoginBean loginBean) {
                        // Loading is hidden on every outcome (success, failed reply or error);
                        // getProfile shows no loading of its own.
                        activity.hideLoading();
                        if (loginBean.isSuccess()) {
                            // The token is read back by every API factory from this key.
                            SpUtils.put(activity, "RADISHSAAS_IS_BIND", loginBean.getItem().getAccessToken());
                            // Read back by the activity's onCreate to prefill the number next
                            // time.
                            SpUtils.put(activity, "BING_PHONE_NUMBER", phone);
                            // The scan and code-unlock screens of the other version read the
                            // sign-in from these.
                            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                                    .putString("encryption_str", loginBean.getItem().getAccessToken())
                                    .putString("save_user_num", phone).apply();
                            // Runs only after the token is saved, since the member client fetched
                            // in getProfile reads it from the key above.
                            getProfile();
                        } else {
                            showErrorNone(toErrorBean(loginBean.getError(), loginBean.getError_description(), LoginBean.class), activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        activity.hideLoading();
                        showErrorNone(bean, activity);
                    }
                })));
    }

    /*登录后缓存个人信息，地图首页据此显示会员价与行程*/
    private void getProfile() {
        addSubscription(APIFactory.getMemberAPI().getMyProfileUsingGET()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MemberResultBean>() {
                    @Override
                    public void call(MemberResultBean bean) {
                        if (bean.getSuccess()) {
                            // Stores the member's unlockMaxNum in a static field of MyApplication
                            // for the rest of the app.
                            MyApplication.TRIP_NUMBER = bean.getItem().getUnlockMaxNum();
                            MyUtils.savaPesonData(bean.getItem());
                            // Sign-in finishes only here; if the profile call fails, the token
                            // stays saved but the user remains on this screen.
                            activity.loginSuccess();
                        } else {
                            showErrorNone(toErrorBean(bean.getError(), bean.getError_description(), MemberResultBean.class), activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        showErrorNone(bean, activity);
                    }
                })));
    }
}
