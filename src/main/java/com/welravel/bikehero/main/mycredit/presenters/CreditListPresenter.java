package com.welravel.bikehero.main.mycredit.presenters;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.mycredit.activity.CreditListActivity;
import com.welravel.bikehero.main.mycredit.bean.CreditListBean;

import rx.android.b.a_2;
import rx.b.b_2;
import rx.f.d;

import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.mvp.j;

/**
 * Loads one page of the credit record list for CreditListActivity.
 */
public class CreditListPresenter extends BasePresenter<j> {

    private CreditListActivity activity;
    private MembercontrollerApi mMemberApi = APIFactory.getMemberAPI();

    public CreditListPresenter(CreditListActivity activity){
        this.activity = activity;
    }

    public void getCreditList(int page, int size) {
        // page and size are sent as given, with no range check here.
        addSubscription(mMemberApi.getCreditList(page, size).b(d.b()).c(d.b()).a(a_2.a()).a(new b_2<CreditListBean>() {
            @Override
            public void call(CreditListBean  bean) {
                // setCompelet runs before the success check and again in the error handler, so it
                // runs on every outcome.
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
                // This matches the success path so the list is completed on failure too.
                activity.setCompelet();
                showErrorNone(bean, activity);
            }
        })));
    }

}
