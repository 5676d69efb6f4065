/*
 * Fetches the user's privilege data from the credit API and hands it to PrivilegeFragment. The
 * request runs on the IO scheduler, delivers on the main thread and is tracked through
 * addSubscription.
 */
package com.welravel.bikehero.main.mycredit.presenters;

import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.mycredit.bean.SingleVipBO;
import com.welravel.bikehero.main.mycredit.fragment.PrivilegeFragment;
import com.welravel.bikehero.main.mycredit.views.IPrivilegeView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.CreditApi;

public class PrivilegePresent extends BasePresenter<IPrivilegeView> {

    private PrivilegeFragment fragment;
    /**
     * Taken from APIControllerFactory, rather than chosen by stored token as OccupationPresenter
     * does.
     */
    private CreditApi mCreditApi = APIControllerFactory.getCreditApi();

    public PrivilegePresent(PrivilegeFragment fragment) {
        this.fragment = fragment;
    }

    public void getPrivilegeMessage() {
        addSubscription(mCreditApi.getPrivilegeMessage()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SingleVipBO>() {
                    @Override
                    public void call(SingleVipBO singleVipBO) {
                        if (singleVipBO.isSuccess()) {
                            fragment.initData(singleVipBO);
                        } else {
                            // A failed response is rebuilt by toErrorBean from its error and
                            // description. It is then shown through the same showErrorNone path as
                            // a stream error, with no separate login branch for 401 or 403.
                            showErrorNone(toErrorBean(singleVipBO.getError(),singleVipBO.getError_description(),SingleVipBO.class),fragment.getActivity());
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean baseBean) {
                        showErrorNone(baseBean,fragment.getActivity());
                    }
                }))
        );
    }
}
