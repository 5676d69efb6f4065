/*
 * Fetches the ranking and sends likes through CreditApi, each request on an IO thread with its
 * result handled on the main thread. A false success flag is turned into an error bean with
 * toErrorBean and shown through showErrorNone, and failures of the call itself reach the same
 * display via getErrorAction. Both calls report to the CompareActivity given to the constructor.
 */
package com.welravel.bikehero.main.compare;

import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.compare.activity.CompareActivity;
import com.welravel.bikehero.main.mycredit.bean.ClickHeartBean;
import com.welravel.bikehero.main.mycredit.bean.RankBean;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.CreditApi;

/**
 * Loads the ride ranking and sends likes. The list adapter builds its own instance, so results go
 * to the activity it was built with, not through getMvpView(); a like reloads the ranking.
 */
public class ComparePresenter extends BasePresenter<CompareView> {
    private CompareActivity activity;
    /**
     * Fetched from APIControllerFactory when the presenter is built.
     */
    private CreditApi mCreditApi = APIControllerFactory.getCreditApi();

    public ComparePresenter(CompareActivity activity) {
        this.activity = activity;
    }

    public void getRankList() {
        addSubscription(mCreditApi.getRankList()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RankBean>() {
                    @Override
                    public void call(RankBean bean) {
                        if (bean.isSuccess()) {
                            // Passes the whole bean, not just its list, to the activity.
                            activity.initRankData(bean);
                        } else {
                            showErrorNone(toErrorBean(bean.getError(), bean.getError_description(), RankBean.class), activity);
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
     * The ids are sent as one list in a single request, so liking one rider means a list of one
     * id.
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
                            // On success nothing is updated locally; the screen changes only when
                            // the fresh ranking arrives.
                            getRankList();
                        } else {
                            // On failure no reload happens, so the list stays as it was.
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
