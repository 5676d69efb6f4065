/*
 * Loads credit data for MyCreditActivity through a credit API service. The constructor uses the
 * password-grant client with the stored "RADISHSAAS_IS_BIND" token when that value exists, and the
 * client-credentials client otherwise. getCreditData fetches on the IO scheduler. On the main
 * thread, it passes success to initData, sends 401 and 403 to the login prompt, and toasts other
 * errors.
 */
package com.welravel.bikehero.main.mycredit.presenters;

import android.content.Context;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.main.mycredit.activity.MyCreditActivity;
import com.welravel.bikehero.main.mycredit.bean.CreditBean;
import com.welravel.bikehero.main.mycredit.views.IMyCreditView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import vc.thinker.colours.client.ApiClient;
import vc.thinker.colours.client.api.CreditApi;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.ToastUtils;

public class MyCreditPresenter extends BasePresenter<IMyCreditView> {
    private MyCreditActivity mCreditActivity;
    private CreditApi mService;
    private Context mContext;
    /**
     * Static, so one client and its token are shared by every instance of this presenter.
     */
    private static ApiClient mOauth2ApiClient = new ApiClient("oauth2-password");

    private static ApiClient mClientApiClient = new ApiClient(
            "oauth2-clientcredentials", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");

    public MyCreditPresenter(MyCreditActivity myCreditActivity) {
        this.mCreditActivity = myCreditActivity;
        mContext = MyApplication.appContext;
        // A missing value leaves the static password-grant client untouched, and the service uses
        // client credentials instead.
        String radishsaasBind = SpUtils.get(mContext, "RADISHSAAS_IS_BIND");
        if (radishsaasBind != null) {
            mOauth2ApiClient.setAccessToken(radishsaasBind);
            mService = mOauth2ApiClient.createService(CreditApi.class);
        } else {
            mService = mClientApiClient.createService(CreditApi.class);
        }
    }

    public void getCreditData() {
        addSubscription(mService.getCreditData().subscribeOn(
                rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CreditBean>() {
            @Override
            public void call(CreditBean creditBean) {
                if (creditBean.isSuccess()) {
                    mCreditActivity.initData(creditBean);
                } else if ("401".equals(creditBean
                        .getError())
                        || "403".equals(creditBean
                        .getError())) {
                    creditBean.setResult(mContext.getString(R.string.base_error_10));
                    showErrorLogin(creditBean, mCreditActivity);
                } else {
                    ToastUtils.show(mCreditActivity,
                            creditBean
                                    .getError_description());
                }
            }
        }, getErrorAction(new OnHttpListener() {
            // Request failures show the generic error through showErrorNone, without the 401 or
            // 403 check.
            @Override
            public void onResult(BaseBean baseBean) {
                showErrorNone(baseBean, mCreditActivity);
            }
        })));
    }
}
