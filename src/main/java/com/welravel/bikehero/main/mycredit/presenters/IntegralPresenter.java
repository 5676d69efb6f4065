/*
 * Loads pages of history data for IntegralFragment through a credit API service. The constructor
 * uses the password-grant client carrying the stored "RADISHSAAS_IS_BIND" token when that value
 * exists, and the client-credentials client otherwise. getListData requests one page on the IO
 * scheduler. On the main thread, it ends the pull-load state of the given list before handling the
 * result.
 */
package com.welravel.bikehero.main.mycredit.presenters;

import android.content.Context;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.main.mycredit.bean.IntegralHistroyBean;
import com.welravel.bikehero.main.mycredit.fragment.IntegralFragment;
import com.welravel.bikehero.main.mycredit.views.IntegralView;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import vc.thinker.colours.client.ApiClient;
import vc.thinker.colours.client.api.CreditApi;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.ToastUtils;

public class IntegralPresenter extends BasePresenter<IntegralView> {
    private IntegralFragment mIntegralFragment;
    private CreditApi mService;
    private Context mContext;
    /**
     * Static and shared by every instance, so the token set in any constructor applies to all of
     * them.
     */
    private static ApiClient mOauth2ApiClient = new ApiClient("oauth2-password");

    private static ApiClient mClientApiClient = new ApiClient(
            "oauth2-clientcredentials", "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET");


    public IntegralPresenter(IntegralFragment integralFragment) {
        this.mIntegralFragment = integralFragment;
        mContext = MyApplication.appContext;
        // A null value means no token is stored, and the service is built from the
        // client-credentials client.
        String radishsaasBind = SpUtils.get(mContext, "RADISHSAAS_IS_BIND");
        if (radishsaasBind != null) {
            mOauth2ApiClient.setAccessToken(radishsaasBind);
            mService = mOauth2ApiClient.createService(CreditApi.class);
        } else {
            mService = mClientApiClient.createService(CreditApi.class);
        }
    }

    /**
     * The recycler view is passed in per call rather than stored, so the callbacks finish the
     * loading state of the list that made this request. setPullLoadMoreCompleted runs on every
     * outcome, including request errors.
     */
    public void getListData(final PullLoadMoreRecyclerView mRecyclerView,int page) {
        addSubscription(mService.getListData(page).subscribeOn(
                rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<IntegralHistroyBean>() {
            @Override
            public void call(IntegralHistroyBean integralHistroyBean) {
                mRecyclerView.setPullLoadMoreCompleted();
                if (integralHistroyBean.isSuccess()) {
                    mIntegralFragment.initListData(integralHistroyBean);
                } else if ("401".equals(integralHistroyBean
                        .getError())
                        || "403".equals(integralHistroyBean
                        .getError())) {
                    integralHistroyBean.setResult(mContext.getString(R.string.base_error_10));
                    showErrorLogin(integralHistroyBean, mIntegralFragment.getActivity());
                } else {
                    ToastUtils.show(mIntegralFragment.getActivity(),
                            integralHistroyBean
                                    .getError_description());
                }
            }
        }, getErrorAction(new OnHttpListener() {
            @Override
            public void onResult(BaseBean baseBean) {
                mRecyclerView.setPullLoadMoreCompleted();
                showErrorNone(baseBean, mIntegralFragment.getActivity());
            }
        })));
    }
}
