/*
 * Fetches one page of credit records from the member API for CreditListActivity. The request runs
 * on the IO scheduler. On the main thread, setCompelet is called first, and then the page content
 * goes to initData or the error is shown.
 */
package com.welravel.bikehero.main.mycredit.presenters;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.mycredit.activity.CreditListActivity;
import com.welravel.bikehero.main.mycredit.bean.CreditListBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.mvp.MvpView;

public class CreditListPresenter extends BasePresenter<MvpView> {

    private CreditListActivity activity;
    private MembercontrollerApi mMemberApi = APIFactory.getMemberAPI();

    public CreditListPresenter(CreditListActivity activity){
        this.activity = activity;
    }

    /**
     * page and size go to the request unchanged. setCompelet runs on success, on a failed response
     * and on a request error alike, so the list's loading state ends before any data or error is
     * handled.
     */
    public void getCreditList(int page, int size) {
        addSubscription(mMemberApi.getCreditList(page, size).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CreditListBean>() {
            @Override
            public void call(CreditListBean  bean) {
                activity.setCompelet();
                if (bean.isSuccess()) {
                    activity.initData(bean.getContent());
                } else {
                    showErrorNone(toErrorBean(bean.getError(), bean.getError_description(), CreditListBean.class), activity);
                }
            }
        }, getErrorAction(new OnHttpListener() {
            @Override
            public void onResult(BaseBean bean) {
                activity.setCompelet();
                showErrorNone(bean, activity);
            }
        })));
    }

}
