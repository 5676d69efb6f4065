/*
 * Presenter that fetches one page of trips and routes the result back to MyStrokeActivity. Each
 * call shows the loading indicator and runs the trip API request on an IO thread. The result is
 * observed on the main thread, where the pull/load-more spinner is stopped and the loading
 * indicator hidden on both success and failure. Successful beans go to setDataList. Failed ones go
 * to showErrorNone, and pageNo is not advanced in that case.
 */
package com.welravel.bikehero.main.mystroke;

import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.mystroke.bean.ItemStrokeBean;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.TripcontrollerApi;

public class MyStrokePresenter extends BasePresenter<IMyStrokeView> {

    private MyStrokeActivity activity;
    private TripcontrollerApi tripController = APIControllerFactory.getTripApi();

    public MyStrokePresenter(MyStrokeActivity myStrokeActivity) {
        this.activity = myStrokeActivity;
    }

    /**
     * The recycler view is passed per call so its refresh or load-more spinner can be finished
     * whichever action started the request.
     */
    public void getMyAllStroke(int pageNo, PullLoadMoreRecyclerView recyclerView) {
        activity.showLoading();
        addSubscription(tripController.findTripListUsingPOST(pageNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ItemStrokeBean>() {
                    @Override
                    public void call(ItemStrokeBean bean) {
                        // This runs before anything else so the spinner stops even when the
                        // response reports failure.
                        recyclerView.setPullLoadMoreCompleted();
                        activity.hideLoading();
                        if (bean.getSuccess()) {
                            activity.setDataList(bean);
                        } else {
                            // The server's error fields are wrapped into an ItemStrokeBean-typed
                            // error bean for showErrorNone.
                            showErrorNone(toErrorBean(bean.getError(), bean.getError_description(), ItemStrokeBean.class), activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean data) {
                        // The network-error path mirrors the success path's cleanup, so the list
                        // never stays stuck in its loading state.
                        recyclerView.setPullLoadMoreCompleted();
                        activity.hideLoading();
                        showErrorNone(data, activity);
                    }
                })));
    }
}
