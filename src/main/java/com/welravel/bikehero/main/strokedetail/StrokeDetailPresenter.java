/*
 * Loads one trip's details by id from the trip API and hands the returned item to
 * StrokeDetailActivity.initData. A server-reported failure is converted through toErrorBean, and a
 * transport error through getErrorAction. Both end in showErrorNone against the same activity.
 */
package com.welravel.bikehero.main.strokedetail;

import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.bean.StrokeDetailBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.TripcontrollerApi;

public class StrokeDetailPresenter extends BasePresenter<IStrokeDetailView> {
    private StrokeDetailActivity activity;
    private TripcontrollerApi mTripcontrollerApi = APIControllerFactory.getTripApi();

    public StrokeDetailPresenter(StrokeDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * The second argument of profileUsingGET is always null here. The request runs on the io
     * scheduler and is observed on the main thread, so initData can update views directly.
     */
    public void profileUsing(Long id) {
        this.addSubscription(this.mTripcontrollerApi.profileUsingGET(id, null).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<StrokeDetailBean>() {
                    @Override
                    public void call(StrokeDetailBean strokeDetailBean) {
                        if (strokeDetailBean.getSuccess()) {
                            activity.initData(strokeDetailBean.getItem());
                        } else {
                            showErrorNone(toErrorBean(strokeDetailBean.getError(), strokeDetailBean.getError_description(), StrokeDetailBean.class), activity);
                        }
                    }
                },
                getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        showErrorNone(bean, activity);
                    }
                })));
    }
}
