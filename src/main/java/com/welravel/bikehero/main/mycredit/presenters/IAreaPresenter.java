/*
 * Loads sub-area data and searches areas through the credit API for AreaActivity. getAreaMessage
 * passes the response to initAreaData, and serchCity passes it to initSerchData, each only when
 * the response reports success. Both requests run on the IO scheduler with results delivered on
 * the main thread. Any failed response or request error is shown through showErrorNone.
 */
package com.welravel.bikehero.main.mycredit.presenters;

import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.mycredit.activity.AreaActivity;
import com.welravel.bikehero.main.mycredit.bean.SingleAreaBO;
import com.welravel.bikehero.main.mycredit.views.IAreaView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.CreditApi;

public class IAreaPresenter extends BasePresenter<IAreaView> {
    private CreditApi mCreditApi = APIControllerFactory.getCreditApi();
    private AreaActivity activity;

    public IAreaPresenter(AreaActivity activity) {
        this.activity = activity;
    }

//查询子区域信息
    public void getAreaMessage(Long time, Integer time1) {
        // Both time values are forwarded as given, and the whole response, not only its item,
        // reaches the activity.
        addSubscription(mCreditApi.getAreaMessage(time, time1).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SingleAreaBO>() {
            @Override
            public void call(SingleAreaBO bo) {
                if (bo.isSuccess()) {
                    activity.initAreaData(bo);
                } else {
                    // toErrorBean turns the failed response's error code and description into a
                    // SingleAreaBO for display.
                    showErrorNone(toErrorBean(bo.getError(), bo.getError_description(), SingleAreaBO.class), activity);
                }
            }
        }, getErrorAction(new OnHttpListener() {
            @Override
            public void onResult(BaseBean baseBean) {
                showErrorNone(baseBean, activity);
            }
        })));
    }


//    查询区域信息
    public void serchCity(String cityCode, Long time, String keyword, Integer time1) {
        // The request and handling match CityPresenter.serchCity, but the result goes to
        // AreaActivity.initSerchData.
        addSubscription(mCreditApi.serchCity(cityCode,time,keyword,time1 ).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SingleAreaBO>() {
            @Override
            public void call(SingleAreaBO bo) {
                if (bo.isSuccess()) {
                    activity.initSerchData(bo);
                } else {
                    showErrorNone(toErrorBean(bo.getError(), bo.getError_description(), SingleAreaBO.class), activity);
                }
            }
        }, getErrorAction(new OnHttpListener() {
            @Override
            public void onResult(BaseBean baseBean) {
                showErrorNone(baseBean, activity);
            }
        })));
    }

}
