package com.welravel.bikehero.main.newwallet;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import rx.android.b.a_2;
import rx.b.b_2;
import rx.f.d;

import vc.thinker.colours.client.api.MoneycontrollerApi;
import vc.thinker.mvp.j;

/**
 * Loads the wallet pages and passes them to the activity. In every outcome, loading is hidden and
 * d() is called on the list that was passed in.
 */
public class DetailRechartPresenter extends BasePresenter<j> {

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
        // Loading is shown before the request starts. Both the reply path and the error path below
        // hide it again.
        activity.showLoading();
        // The request is registered through addSubscription in BasePresenter.
        addSubscription(mMoneyApi.getBalanceList(pageNo)
                .b(d.b())
                .a(a_2.a())
                .c(d.b())
                .a(new b_2<BalanceBean>() {
                    @Override
                    public void call(BalanceBean balanceBean) {
                        activity.hideLoading();
                        leftRecyclerview.d();

                        // A reply whose isSuccess is false never reaches the activity's list. Its
                        // error and description go to showErrorNone instead.
                        if (balanceBean.isSuccess()) {
                            activity.setBalanceList(balanceBean);
                        } else {
                            showErrorNone(toErrorBean(balanceBean.getError(), balanceBean.getError_description(), BalanceBean.class), activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    // Failures that produce no reply arrive here through getErrorAction and are
                    // shown the same way.
                    @Override
                    public void onResult(BaseBean data) {
                        activity.hideLoading();
                        leftRecyclerview.d();
                        showErrorNone(data, activity);
                    }
                })));
    }

    /**
     * 获取充值纪录数据
     */
    public void getRechageList(int pageNo, final PullLoadMoreRecyclerView rightRecyclerview) {
        activity.showLoading();
        // This mirrors getBalanceList, using the recharge endpoint and setRechargeList.
        addSubscription(mMoneyApi.getRechargeList(pageNo)
                .b(d.b())
                .a(a_2.a())
                .c(d.b())
                .a(new b_2<DetailBean>() {
                    @Override
                    public void call(DetailBean detailBean) {
                        activity.hideLoading();
                        rightRecyclerview.d();

                        // An unsuccessful reply goes to showErrorNone and leaves the recharge list
                        // unchanged.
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
                        rightRecyclerview.d();

                        showErrorNone(data, activity);
                    }
                })));
    }
}
