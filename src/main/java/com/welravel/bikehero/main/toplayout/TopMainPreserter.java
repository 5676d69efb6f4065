/*
 * Presenter behind the top area of the main screen: it sends reservation, cancel-reservation,
 * ring, continue-riding and sound-list requests through one TripcontrollerApi client. Every
 * request runs on the RxJava IO scheduler, delivers its result on the Android main thread and is
 * registered through addSubscription. A response whose success flag is true goes to a TopMainView
 * callback or to the hosting activity. A false flag becomes an error bean via toErrorBean, and a
 * thrown error goes through getErrorAction; both end in showErrorNone. The attached view must be a
 * TopMainFragment, because every error path casts to it to reach its activity.
 */
package com.welravel.bikehero.main.toplayout;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.MainActivity;
import com.welravel.bikehero.main.bean.ActivityBean;
import com.welravel.bikehero.main.bean.SoundListBean;
import com.welravel.bikehero.main.set.bean.CommonResutlBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.TripcontrollerApi;

public class TopMainPreserter extends BasePresenter<TopMainView> {
    /**
     * Assigned once in the constructor from APIControllerFactory and shared by all five request
     * methods.
     */
    private TripcontrollerApi mTripcontrollerApi;

    public TopMainPreserter() {
        mTripcontrollerApi = APIControllerFactory.getTripApi();
    }


    /*预约*/
    public void reserve(String communelSysCode) {
        // Sends communelSysCode to reserveUsingPOST; a success result is reported to the view
        // through onReserveSuccess.
        addSubscription(mTripcontrollerApi.reserveUsingPOST(communelSysCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean commonResutlBean) {
                        // A response can arrive normally yet carry success false; that
                        // server-reported failure is shown from its error and error_description,
                        // while exceptions reach the getErrorAction handler passed as the second
                        // subscribe argument.
                        if (commonResutlBean.getSuccess()) {
                            getMvpView().onReserveSuccess();
                        } else {//获取信息失败
                            // The cast throws ClassCastException if the attached view is any
                            // TopMainView other than a TopMainFragment.
                            showErrorNone(toErrorBean(commonResutlBean.getError(), commonResutlBean.getError_description(), CommonResutlBean.class),
                                    ((TopMainFragment)getMvpView()).getActivity());
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        showErrorNone(bean,((TopMainFragment)getMvpView()).getActivity());
                    }
                })));
    }

    /*取消预约*/
    public void canselRecervation() {
       // Takes no arguments, so the server decides which reservation to cancel; on success the
       // view gets onCancelReserveSuccess.
       addSubscription(mTripcontrollerApi.cancelReserveUsingPOST()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean commonResutlBean) {
                        if (commonResutlBean.getSuccess()) {
                            getMvpView().onCancelReserveSuccess();
                        } else {//获取信息失败
                            showErrorNone(toErrorBean(commonResutlBean.getError(), commonResutlBean.getError_description(), CommonResutlBean.class),
                                    ((TopMainFragment)getMvpView()).getActivity());
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        showErrorNone(bean,((TopMainFragment)getMvpView()).getActivity());
                    }
                })));
    }

    /*响铃*/
    public void ring() {
        addSubscription(mTripcontrollerApi.beepUsingPOST()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean commonResutlBean) {
                        if (commonResutlBean.getSuccess()) {
                            // Uses the int overload of showToast, passing the string resource id
                            // rather than text.
                            getMvpView().showToast(R.string.ring);
                        } else {//获取信息失败
                            showErrorNone(toErrorBean(commonResutlBean.getError(), commonResutlBean.getError_description(), CommonResutlBean.class),
                                    ((TopMainFragment)getMvpView()).getActivity());
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        showErrorNone(bean,((TopMainFragment)getMvpView()).getActivity());
                    }
                })));
    }

    /*继续骑行*/
    public void continueRiding(long tripId) {
        addSubscription(mTripcontrollerApi.continueRiding(tripId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean commonResutlBean) {
                        // Only failure is handled here: a successful continue-riding response
                        // triggers no view callback.
                        if (!commonResutlBean.getSuccess()) {//获取信息失败
                            showErrorNone(toErrorBean(commonResutlBean.getError(), commonResutlBean.getError_description(), CommonResutlBean.class),
                                    ((TopMainFragment)getMvpView()).getActivity());
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        showErrorNone(bean,((TopMainFragment)getMvpView()).getActivity());
                    }
                })));
    }

    /*获取铃声列表*/
    public void getSoundList(String sysCode) {
        // sysCode is not sent with the request; the request fetches the whole sound list, and
        // sysCode is only handed to the dialog in the success branch.
        addSubscription(mTripcontrollerApi.getSoundList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SoundListBean>() {
                    @Override
                    public void call(SoundListBean soundListBean) {
                        // On success the items and the caller's sysCode go to
                        // MainActivity.setSoundDialog, which requires the fragment's activity to
                        // be a MainActivity.
                        if (soundListBean.isSuccess()) {
                            ((MainActivity)((TopMainFragment)getMvpView()).getActivity()).setSoundDialog(sysCode,soundListBean.getItems());

                        } else {//获取信息失败
                            showErrorNone(toErrorBean(soundListBean.getError(), soundListBean.getError_description(), ActivityBean.class),
                                    ((TopMainFragment)getMvpView()).getActivity());
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        showErrorNone(bean,((TopMainFragment)getMvpView()).getActivity());
                    }
                })));

    }
}
