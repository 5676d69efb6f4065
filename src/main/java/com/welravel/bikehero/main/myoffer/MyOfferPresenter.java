/*
 * Presenter that loads one page of the user's offers and hands the result to MyOfferActivity.
 * getMyOffer shows the loading indicator, runs the member API call on an IO thread and delivers
 * the result on the main thread. The success path and the error path each hide the indicator. The
 * activity is held directly, so the presenter talks to it rather than through IMyOfferView.
 */
package com.welravel.bikehero.main.myoffer;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.myoffer.bean.MyOfferBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;

public class MyOfferPresenter extends BasePresenter<IMyOfferView>{

    private MembercontrollerApi mMemberApi = APIFactory.getMemberAPI();
    /**
     * Set once by the constructor; every callback below calls into it on the main thread.
     */
    private MyOfferActivity activity;

    public MyOfferPresenter(MyOfferActivity activity) {
        this.activity = activity;
    }

    /**
     * 获取我的优惠券数据
     */
    public void getMyOffer(int page,int pageSize){
        activity.showLoading();
        // addSubscription registers the request with BasePresenter so it can be tracked alongside
        // the presenter's other subscriptions.
        addSubscription(mMemberApi.getMyOfferMerge(page,pageSize)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyOfferBean>() {
                    @Override
                    public void call(MyOfferBean bean) {
                        activity.hideLoading();
                        // A response that arrives but reports failure is reported through
                        // showErrorNone. Its error and error_description are first wrapped into a
                        // MyOfferBean-typed error bean.
                        if(bean.isSuccess()){
                            activity.setData(bean);
                        }else{
                            showErrorNone(toErrorBean(bean.getError(),bean.getError_description(),MyOfferBean.class),activity);
                        }
                    }
                },getErrorAction(new OnHttpListener() {
                    // Transport-level failures land here through getErrorAction, so the loading
                    // indicator is hidden on this path too.
                    @Override
                    public void onResult(BaseBean data) {
                        activity.hideLoading();
                        showErrorNone(data,activity);
                    }
                })));
    }
}
