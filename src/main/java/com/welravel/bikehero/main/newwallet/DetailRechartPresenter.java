/*
 * Loads one page of balance changes or recharge records from the money API and hands the result
 * back to DetailRechartActivity. Each call shows the loading indicator and runs the request on an
 * IO thread. Back on the main thread, it hides the indicator and ends the list's pull or load-more
 * state. It then passes a successful result to the activity or shows an error.
 */
package com.welravel.bikehero.main.newwallet;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MoneycontrollerApi;
import vc.thinker.mvp.MvpView;

public class DetailRechartPresenter extends BasePresenter<MvpView> {

    /**
     * The concrete activity is held, not just MvpView, because results go to its setBalanceList
     * and setRechargeList.
     */
    private DetailRechartActivity activity;
    /**
     * MoneycontrollerApi
     */
    private MoneycontrollerApi mMoneyApi = APIFactory.getMoneyAPI();

    public DetailRechartPresenter(DetailRechartActivity activity) {
        this.activity = activity;
    }


    /**
     * 获取余额变动
     *
     * @param pageNo              :当前页面
     * @param leftRecyclerview:RecycleView
     */
    public void getBalanceList(int pageNo, final PullLoadMoreRecyclerView leftRecyclerview) {
        activity.showLoading();
        // The subscription is registered through addSubscription from BasePresenter.
        addSubscription(mMoneyApi.getBalanceList(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<BalanceBean>() {
                    @Override
                    public void call(BalanceBean balanceBean) {
                        // Both the result path and the error path hide loading and end the refresh
                        // state, so the list's pull or load-more state ends whichever way the
                        // request finishes.
                        activity.hideLoading();
                        leftRecyclerview.setPullLoadMoreCompleted();

                        // A response can arrive yet report failure; only a successful one reaches
                        // the activity, so pageNo there is not advanced for an error.
                        if (balanceBean.isSuccess()) {
                            activity.setBalanceList(balanceBean);
                        } else {
                            // The error and description fields are turned into an error bean for
                            // showErrorNone.
                            showErrorNone(toErrorBean(balanceBean.getError(), balanceBean.getError_description(), BalanceBean.class), activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean data) {
                        activity.hideLoading();
                        leftRecyclerview.setPullLoadMoreCompleted();
                        // Failures of the request itself come here through getErrorAction instead
                        // of through call.
                        showErrorNone(data, activity);
                    }
                })));
    }

    /**
     * 获取充值纪录数据
     */
    public void getRechageList(int pageNo, final PullLoadMoreRecyclerView rightRecyclerview) {
        activity.showLoading();
        addSubscription(mMoneyApi.getRechargeList(pageNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<DetailBean>() {
                    @Override
                    public void call(DetailBean detailBean) {
                        // Same flow as getBalanceList, but a successful result goes to
                        // setRechargeList.
                        activity.hideLoading();
                        rightRecyclerview.setPullLoadMoreCompleted();

                        if (detailBean.isSuccess()) {
                            activity.setRechargeList(detailBean);
                        } else {
                            showErrorNone(toErrorBean(detailBean.getError(), detailBean.getError_description(), DetailBean.class), activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean data) {
                        activity.hideLoading();
                        rightRecyclerview.setPullLoadMoreCompleted();

                        showErrorNone(data, activity);
                    }
                })));
    }
}
