/*
 * Loads invite data for MyInvateActivity through two Rx chains that run the request on the io
 * scheduler, deliver results on the Android main thread, and are registered with addSubscription.
 * getInvateQrCode uses the shared member API and, on success, hands the item to
 * activity.initQrCode. getInvateList uses a service created from a static OAuth2 client whose
 * token is set from stored preferences when the presenter is built; it reports only failures.
 * Network errors on either chain go through getErrorAction to showErrorNone.
 */
package com.welravel.bikehero.main.myinvate;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import vc.thinker.colours.client.ApiClient;
import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.ToastUtils;

public class MyInvatePresenter extends BasePresenter<IMyInvateView> {
    /**
     * Static, so every presenter instance shares this client, and each new presenter overwrites
     * its access token.
     */
    private static ApiClient mOauth2ApiClient = new ApiClient("oauth2-password");
    private final MembercontrollerApi mService;

    private MyInvateActivity activity;
    private MembercontrollerApi mMemberApi = APIFactory.getMemberAPI();


    public MyInvatePresenter(MyInvateActivity activity) {
        this.activity = activity;
        mOauth2ApiClient.setAccessToken(SpUtils.get(this.activity, "RADISHSAAS_IS_BIND"));
        mService = mOauth2ApiClient.createService(MembercontrollerApi.class);
    }

    public void getInvateList() {
        // The loading indicator is hidden again on both the result and the error path.
        activity.showLoading();
        addSubscription(mService.getInvateList(
                "invite_register_code")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<InvateListBean>() {
                    @Override
                    public void call(InvateListBean bean) {
                        activity.hideLoading();
                        boolean success = bean.isSuccess();
                        if (!success) {
                            // A "401" or "403" code is turned into a login error with the
                            // base_error_10 message; any other failure shows the server's
                            // description in a toast.
                            if ("401".equals(bean.getError()) || "403".equals(bean.getError())) {
                                bean.setResult(activity.getString(R.string.base_error_10));
                                showErrorLogin(bean, activity);
                            } else {
                                ToastUtils.show(activity, bean.getError_description());
                            }
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        activity.hideLoading();
                        showErrorNone(bean, activity);
                    }
                })));
    }

    /**
     * 获取二维码
     */
    public void getInvateQrCode() {
        addSubscription(mMemberApi.getInvateQrCode().subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<QrCodeBean>() {
                    @Override
                    public void call(QrCodeBean bean) {
                        // On failure initQrCode is never called, so the activity's QR data and
                        // bitmap stay unset.
                        if (bean.isSuccess()) {
                            activity.initQrCode(bean.getItem());
                        } else {
                            // The error code and description are wrapped into a bean through
                            // toErrorBean so that showErrorNone can display them.
                            showErrorNone(toErrorBean(bean.getError(), bean.getError_description(), QrCodeBean.class), activity);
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
