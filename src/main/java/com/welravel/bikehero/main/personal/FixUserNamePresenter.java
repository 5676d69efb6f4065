/*
 * Sends a new nickname to the member API on an IO thread and reports the outcome to
 * FixUserNameActivity on the main thread. upNicName shows the loading indicator. Both the result
 * callback and the transport-error callback hide it again, then either call setSuccessDo or show
 * an error through the BasePresenter helpers. The subscription is passed to addSubscription.
 */
package com.welravel.bikehero.main.personal;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.bean.CurrencyBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;

public class FixUserNamePresenter extends BasePresenter<IPersonalView> {

    private FixUserNameActivity activity;
    private MembercontrollerApi mMemberApi = APIFactory.getMemberAPI();
    public FixUserNamePresenter(FixUserNameActivity activity) {
        this.activity = activity;
    }

    public void upNicName(String nickName){
        activity.showLoading();
        // The request runs on Schedulers.io and its callbacks are observed on the Android main
        // thread, so they can touch the activity's views directly.
        addSubscription(mMemberApi.modifyUserNicknameUsingGET(nickName)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CurrencyBean>() {
                    @Override
                    public void call(CurrencyBean currencyBean) {
                        activity.hideLoading();
                        // A response can arrive normally yet report failure. Its error code and
                        // description are then turned into an error bean for showErrorNone.
                        if (currencyBean.isSuccess()) {
                            activity.setSuccessDo();
                        }else {
                           showErrorNone(toErrorBean(currencyBean.getError(),
                                   currencyBean.getError_description(),CurrencyBean.class),activity);
                        }
                    }
                },getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean res) {
                        // The loader is hidden on transport errors too, otherwise it would stay on
                        // screen after a failed request.
                        activity.hideLoading();
                        showErrorNone(res,activity);
                    }
                })));

    }
}
