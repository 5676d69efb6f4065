/*
 * Loads identification data for IdentificationFragment through a credit API service whose
 * credentials depend on a stored value. The constructor reads "RADISHSAAS_IS_BIND" from SpUtils.
 * If it is present, it becomes the access token of the password-grant client; otherwise the
 * client-credentials client builds the service. getIdentificationData runs on the IO scheduler
 * and, on the main thread, passes success to initData, routes 401 and 403 to the login prompt, and
 * toasts any other error description.
 */
package com.welravel.bikehero.main.mycredit.presenters;

import android.content.Context;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.main.mycredit.bean.IdentificationBean;
import com.welravel.bikehero.main.mycredit.fragment.IdentificationFragment;
import com.welravel.bikehero.main.mycredit.views.IdenticationView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import vc.thinker.colours.client.ApiClient;
import vc.thinker.colours.client.api.CreditApi;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.ToastUtils;

public class IdenticationPresenter extends BasePresenter<IdenticationView> {
    private IdentificationFragment mIdentificationFragment;
    private CreditApi mService;
    private Context mContext;
    /**
     * Both clients are static, so every instance of this presenter shares them, and the token set
     * in the constructor stays on the shared client.
     */
    private static ApiClient mOauth2ApiClient = new ApiClient("oauth2-password");

    private static ApiClient mClientApiClient = new ApiClient(
            "oauth2-clientcredentials", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");

    public IdenticationPresenter(IdentificationFragment identificationFragment) {
        mContext = MyApplication.appContext;
        this.mIdentificationFragment = identificationFragment;
        // The stored value is used directly as the access token. A null result selects the
        // client-credentials service instead.
        String radishsaasBind = SpUtils.get(mContext, "RADISHSAAS_IS_BIND");
        if (radishsaasBind != null) {
            mOauth2ApiClient.setAccessToken(radishsaasBind);
            mService = mOauth2ApiClient.createService(CreditApi.class);
        } else {
            mService = mClientApiClient.createService(CreditApi.class);
        }
    }

    public void getIdentificationData() {
        addSubscription(mService.getIdentificationData().subscribeOn(
                rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IdentificationBean>() {
            @Override
            public void call(IdentificationBean identificationBean) {
                if (identificationBean.isSuccess()) {
                    mIdentificationFragment.initData(identificationBean);
                } else if ("401".equals(identificationBean
                        .getError())
                        || "403".equals(identificationBean
                        .getError())) {
                    identificationBean.setResult(mContext.getString(R.string.base_error_10));
                    showErrorLogin(identificationBean, mIdentificationFragment.getActivity());
                } else {
                    ToastUtils.show(mIdentificationFragment.getActivity(),
                            identificationBean
                                    .getError_description());
                }
            }
        }, getErrorAction(new OnHttpListener() {
            // Request errors use the generic error display, not the login prompt.
            @Override
            public void onResult(BaseBean baseBean) {
                showErrorNone(baseBean, mIdentificationFragment.getActivity());
            }
        })));
    }
}
