/*
 * Requests riding data for one trip number through the trip API and hands the result to
 * AutoPaymentActivity. getRidingData shows the loading indicator, runs the request on the io
 * scheduler and delivers callbacks on the Android main thread. A successful bean goes to
 * activity.getRidingData. A server-reported failure or a transport error goes to showErrorNone
 * instead. The loading indicator is hidden on both paths.
 */
package com.welravel.bikehero.main.autopayment.controller;

import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.autopayment.activity.AutoPaymentActivity;
import com.welravel.bikehero.main.bean.RidingDataBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.TripcontrollerApi;

public class AutoPaymentPresenter extends BasePresenter<AutoPaymentView> {
    TripcontrollerApi mTripcontrollerApi = APIControllerFactory.getTripApi();
    private AutoPaymentActivity activity;

    public AutoPaymentPresenter(AutoPaymentActivity activity) {
        // Every callback below calls into this activity, so it must stay usable until the request
        // finishes.
        this.activity = activity;
    }

    public void getRidingData(long tripNo) {
        activity.showLoading();
        // subscribeOn(io) keeps the network call off the main thread, and observeOn(mainThread) is
        // needed because both callbacks touch the activity's UI.
        addSubscription(
                mTripcontrollerApi.getRidingData(tripNo).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<RidingDataBean>() {
                    @Override
                    public void call(RidingDataBean bean) {
                        // Hidden before branching, so the indicator also closes when the server
                        // reports an error.
                        activity.hideLoading();
                        if (bean.isSuccess()) {
                            activity.getRidingData(bean);
                        } else {
                            // The response's error and error_description are wrapped by
                            // toErrorBean, typed as RidingDataBean, before being shown.
                            showErrorNone(toErrorBean(bean.getError(), bean.getError_description(), RidingDataBean.class), activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean base) {
                        // Transport failures must also close the loading shown at the start, or it
                        // would stay visible.
                        activity.hideLoading();
                        showErrorNone(base, activity);
                    }
                })));

    }
}
