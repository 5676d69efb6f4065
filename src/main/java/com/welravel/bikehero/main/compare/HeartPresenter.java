/*
 * Fetches the likers list and sends likes back through CreditApi, each request on an IO thread
 * with its result handled on the main thread. A response with a false success flag is rebuilt
 * through toErrorBean and shown with showErrorNone, and failures of the call itself reach the same
 * display via getErrorAction. Both calls report to the HeartListActivity given to the constructor.
 */
package com.welravel.bikehero.main.compare;

import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.compare.activity.HeartListActivity;
import com.welravel.bikehero.main.compare.bean.HeartListBean;
import com.welravel.bikehero.main.mycredit.bean.ClickHeartBean;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.CreditApi;

/**
 * Loads the riders who liked the member's ride and likes them back. The list adapter builds its own instance, so results go
 * to the activity it was built with, not through getMvpView(); a like reloads the list.
 */
public class HeartPresenter extends BasePresenter<HeartView> {
    private HeartListActivity activity;
    /**
     * Obtained from APIControllerFactory when the presenter is built.
     */
    private CreditApi mCreditApi = APIControllerFactory.getCreditApi();

    public HeartPresenter(HeartListActivity activity) {
        this.activity = activity;
    }

    public void getHeartListData() {
        addSubscription(mCreditApi.getHeartList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<HeartListBean>() {
                    @Override
                    public void call(HeartListBean bean) {
                        if (bean.isSuccess()) {
                            // The whole bean goes to the activity, including its items list.
                            activity.setData(bean);
                        } else {
                            showErrorNone(toErrorBean(bean.getError(), bean.getError_description(), HeartListBean.class), activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        showErrorNone(bean, activity);
                    }
                })));
    }

    /**
     * All ids are sent in one request, so liking one rider means a list of one id.
     */
    public void clickHeart(List<Long> ids) {
        addSubscription(mCreditApi.clickHeart(ids)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ClickHeartBean>() {
                    @Override
                    public void call(ClickHeartBean bean) {
                        if (bean.isSuccess()) {
                            // The list is fetched again on success rather than any item being
                            // changed locally, so praise flags come from the server.
                            getHeartListData();
                        } else {
                            // On failure no reload happens and the list keeps its state.
                            showErrorNone(toErrorBean(bean.getError(), bean.getError_description(), ClickHeartBean.class), activity);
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
