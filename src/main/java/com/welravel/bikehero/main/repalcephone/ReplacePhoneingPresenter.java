/*
 * Sends the member API calls of the replace-phone flow and reports each answer back to the
 * activity. getAuthNum and getVoiceAuthAsReplace ask for a code by SMS or by voice, and both pass
 * the reply to onAuthResult. replacePhone submits the number with the code and, on success,
 * updates the stored number and the cached profile before closing the screen. Every request runs
 * on the io scheduler, delivers its result on the main thread and is registered with
 * addSubscription; request errors go through getErrorAction to showErrorNone.
 */
package com.welravel.bikehero.main.repalcephone;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.member.bean.MemberItemBean;
import com.welravel.bikehero.main.set.bean.CommonResutlBean;
import com.welravel.bikehero.utils.MyUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.ToastUtils;

/**
 * Presenter of the new-phone screen: the SMS or voice code to the new number, then the
 * replacement itself. A sent code starts the activity's 60 s countdown.
 */
public class ReplacePhoneingPresenter extends BasePresenter<IReplacePhoneingView> {
    /**
     * The callbacks call methods of this concrete activity directly, such as toCountDown,
     * isGetAuthSuccess and finish.
     */
    private ReplacePhoneingActivity activity;
    private MembercontrollerApi mMemberApi;

    public ReplacePhoneingPresenter(ReplacePhoneingActivity activity) {
        this.activity = activity;
        // Fetched once per presenter and shared by all three requests.
        mMemberApi = APIFactory.getMemberAPI();
    }

    /*获取短信验证码*/
    public void getAuthNum(String phone) {
        // unsubscribeOn(io) keeps the unsubscription of the request off the main thread.
        addSubscription(mMemberApi.getReplaceAuthCode(phone)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean commonResutlBean) {
                        onAuthResult(commonResutlBean);
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        showErrorNone(bean, activity);
                    }
                })));
    }

    /*获取语音验证码*/
    public void getVoiceAuthAsReplace(String phone) {
        // The same chain as getAuthNum with the voice endpoint; its result goes through the same
        // onAuthResult, so both channels start the countdown the same way.
        addSubscription(mMemberApi.getVoiceAuthAsReplace(phone)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean commonResutlBean) {
                        onAuthResult(commonResutlBean);
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        showErrorNone(bean, activity);
                    }
                })));
    }

    /**
     * A sent code starts the countdown and marks the number usable; a refused one shows the
     * server's reason under the number (e.g. the number belongs to another account).
     */
    private void onAuthResult(CommonResutlBean commonResutlBean) {
        // On success the error text is passed as null; only a refusal carries the server's
        // description.
        if (commonResutlBean.getSuccess()) {
            activity.toCountDown();
            activity.isGetAuthSuccess(true, null);
        } else {
            // On refusal no countdown starts.
            activity.isGetAuthSuccess(false, commonResutlBean.getError_description());
        }
    }

    /*更换手机号*/
    public void replacePhone(final String phone, String code) {
        // phone is final so the success callback can store the same number that was sent.
        addSubscription(mMemberApi.replacePhone(phone, code)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean commonResutlBean) {
                        if (commonResutlBean.getSuccess()) {
                            // The new number is what the sign-in screen and the cached profile
                            // show from now on.
                            SpUtils.put(activity, "BING_PHONE_NUMBER", phone);
                            // The profile is updated only if one is cached; otherwise only the
                            // stored number changes.
                            MemberItemBean personData = MyUtils.getPersonData();
                            if (personData != null) {
                                personData.setMobile(phone);
                                MyUtils.savaPesonData(personData);
                            }
                            ToastUtils.show(activity, activity.getString(R.string.replace_phone_success));
                            activity.finish();
                        } else {
                            // A refusal keeps the screen open and hands the server's error
                            // description to the activity.
                            activity.isReplaceSucess(commonResutlBean.getError_description());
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
