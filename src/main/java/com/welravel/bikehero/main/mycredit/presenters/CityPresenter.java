/*
 * Queries city and area data through the credit API for CityActivity. getCityMessage fetches city
 * data and passes the item to initData. serchCity searches areas by city code, keyword and two
 * time values and passes the whole response to initSerchData. Both requests run on the IO
 * scheduler and deliver results on the main thread. Failed responses and request errors both go to
 * showErrorNone.
 */
package com.welravel.bikehero.main.mycredit.presenters;

import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.mycredit.activity.CityActivity;
import com.welravel.bikehero.main.mycredit.bean.SingleAreaBO;
import com.welravel.bikehero.main.mycredit.bean.SingleCityBO;
import com.welravel.bikehero.main.mycredit.views.ICityView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.CreditApi;

public class CityPresenter extends BasePresenter<ICityView> {
    /**
     * Obtained once per presenter from the factory and shared by both queries.
     */
    private CreditApi mCreditApi = APIControllerFactory.getCreditApi();
    private CityActivity activity;

    public CityPresenter(CityActivity activity) {
        this.activity = activity;
    }

    /**
     * The time argument is forwarded to the request unchanged; nothing here reads or checks it.
     */
    public void getCityMessage(Integer time) {
        addSubscription(mCreditApi.getCityMessage(time).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SingleCityBO>() {
            @Override
            public void call(SingleCityBO singleCityBO) {
                if (singleCityBO.isSuccess()) {
                    activity.initData(singleCityBO.getItem());
                } else {
                    showErrorNone(toErrorBean(singleCityBO.getError(), singleCityBO.getError_description(), SingleCityBO.class), activity);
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
        // Unlike getCityMessage, this passes the full response object rather than only its item,
        // so initSerchData receives the payload together with its success flag.
        addSubscription(mCreditApi.serchCity(cityCode,time,keyword,time1 ).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SingleAreaBO>() {
            @Override
            public void call(SingleAreaBO bo) {
                if (bo.isSuccess()) {
                    activity.initSerchData(bo);
                } else {
                    // A failed response is converted into a SingleAreaBO error bean that carries
                    // the server's code and description.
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
