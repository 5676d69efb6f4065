/*
 * Loads one appeal's details by id through the member API on the IO scheduler and hands them to
 * AppealDetailActivity on the main thread. A successful response passes its item to initData. A
 * failed response or a request error is shown through showErrorNone.
 */
package com.welravel.bikehero.main.mycredit.presenters;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.mycredit.activity.AppealDetailActivity;
import com.welravel.bikehero.main.mycredit.bean.AppealDetailBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.mvp.MvpView;

public class AppealDetailPresenter extends BasePresenter<MvpView> {

    private AppealDetailActivity activity;
    private MembercontrollerApi mMemberApi = APIFactory.getMemberAPI();

    public AppealDetailPresenter(AppealDetailActivity activity){
        this.activity = activity;
    }

    public void getAppealDetail(long appealId) {
        addSubscription(mMemberApi.getAppealDetail(appealId).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AppealDetailBean>() {
            @Override
            public void call(AppealDetailBean  bean) {
                if (bean.isSuccess()) {
                    activity.initData(bean.getItem());
                } else {
                    showErrorNone(toErrorBean(bean.getError(), bean.getError_description(), AppealDetailBean.class), activity);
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
