/*
 * Drives three member-account calls from the identity screen through one pattern: each request
 * runs on an IO thread, its result comes back on the main thread, and the activity stored at
 * construction is acted on directly. A response whose success flag is false is rebuilt with
 * toErrorBean from its error and error_description and shown with showErrorNone. A failure of the
 * call itself reaches the OnHttpListener given to getErrorAction. Each subscription is handed to
 * addSubscription from BasePresenter.
 */
package com.welravel.bikehero.main.certifacation;

import android.app.Activity;
import android.widget.TextView;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.bean.CurrencyBean;
import com.welravel.bikehero.main.certifacation.bean.SkipIdentBean;
import com.welravel.bikehero.main.set.bean.CommonResutlBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;

/**
 * Presenter of the identity screen: the skip info, the name and ID number check, and skipping
 * the check. Both the check and the skip lead to the main screen.
 */
public class CertifacationPresenter extends BasePresenter<ICertifacationView> {
    /**
     * Error of a check whose ID number another account has already verified; the activity then
     * offers to sign in with that account or to appeal with photos.
     */
    private static final String ERROR_IDCARD_USED = "idcard_used";
    /**
     * Set once in the constructor; every callback below uses it instead of getMvpView().
     */
    private CertifacationActivity activity;
    private MembercontrollerApi mMemberApi;

    public CertifacationPresenter(CertifacationActivity activity) {
        this.activity = activity;
        // The API object is fetched once and reused by all three calls.
        mMemberApi = APIFactory.getMemberAPI();
    }

    /*能否跳过认证*/
    public void getSkipInfo() {
        addSubscription(mMemberApi.getSkipInfo()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SkipIdentBean>() {
                    @Override
                    public void call(SkipIdentBean skipIdentBean) {
                        if (skipIdentBean.isSuccess()) {
                            // Hands the whole item, with its show flag and free-day count, to the
                            // activity.
                            activity.initSkipData(skipIdentBean.getItem());
                        } else {
                            showErrorNone(toErrorBean(skipIdentBean.getError(), skipIdentBean.getError_description(), SkipIdentBean.class), activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        // Failures of the call itself are shown the same way as server errors.
                        showErrorNone(bean, activity);
                    }
                })));
    }

    /*实名认证*/
    public void identifityIDCard(String name, String idNumber, final TextView submitButton) {
        // The name and ID number are sent as given; no check happens here.
        addSubscription(mMemberApi.identifyIdCardUsingPOST(name, idNumber)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CurrencyBean>() {
                    @Override
                    public void call(CurrencyBean currencyBean) {
                        if (currencyBean.isSuccess()) {
                            // The result is set before finish() so the screen that started this
                            // one receives RESULT_OK.
                            activity.setResult(Activity.RESULT_OK);
                            ActivityController.startMain(activity);
                            activity.finish();
                        } else {
                            // The button was made unclickable when the request was sent.
                            submitButton.setClickable(true);
                            // Only this one error code opens the dialog; every other failure goes
                            // to the common error display.
                            if (ERROR_IDCARD_USED.equals(currencyBean.getError())) {
                                activity.showCertifitionDialog(currencyBean.getError_description());
                            } else {
                                showErrorNone(toErrorBean(currencyBean.getError(), currencyBean.getError_description(), CurrencyBean.class), activity);
                            }
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        // A failed call also re-enables the button so the member can retry.
                        submitButton.setClickable(true);
                        showErrorNone(bean, activity);
                    }
                })));
    }

    /*跳过认证*/
    public void saveSkipInfo(String mobile) {
        // Sends the mobile number exactly as the caller gives it.
        addSubscription(mMemberApi.saveSkipInfo(mobile)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean commonResutlBean) {
                        // Unlike identifityIDCard, no result is set before finishing here.
                        if (commonResutlBean.getSuccess()) {
                            ActivityController.startMain(activity);
                            activity.finish();
                        } else {
                            showErrorNone(toErrorBean(commonResutlBean.getError(), commonResutlBean.getError_description(), CommonResutlBean.class), activity);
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
