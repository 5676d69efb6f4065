/*
 * Loads the job list for the occupation screen and saves the chosen entry through the credit API,
 * driving OccupationChooseActivity directly. The constructor picks which API client backs
 * mService. Both request methods then run on the IO scheduler, deliver on the main thread and are
 * registered through addSubscription. Each result takes the same route: success goes to the
 * activity, a 401 or 403 error string leads to showErrorLogin with a fixed message, any other
 * server error is toasted, and a stream error goes through getErrorAction to showErrorNone.
 */
package com.welravel.bikehero.main.mycredit.presenters;

import android.content.Context;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.main.mycredit.activity.OccupationChooseActivity;
import com.welravel.bikehero.main.mycredit.bean.JobBean;
import com.welravel.bikehero.main.mycredit.bean.SingleAreaBO;
import com.welravel.bikehero.main.mycredit.views.OccupationView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import vc.thinker.colours.client.ApiClient;
import vc.thinker.colours.client.api.CreditApi;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.ToastUtils;

/**
 * 选择职业网络请求
 */

public class OccupationPresenter extends BasePresenter<OccupationView> {

    /**
     * Both clients are static, so an access token set on the password client by one presenter
     * stays on it for every later instance.
     */
    private static ApiClient mOauth2ApiClient = new ApiClient("oauth2-password");
    private static ApiClient mClientApiClient = new ApiClient("oauth2-clientcredentials", "YOUR_CLIENT_ID",
            "YOUR_CLIENT_SECRET");
    private static Context mContext = MyApplication.appContext;

    private CreditApi mService;

    private OccupationChooseActivity mChooseActivity;

    public OccupationPresenter(OccupationChooseActivity chooseActivity) {
        mChooseActivity = chooseActivity;
        // When a value is stored under this key, it becomes the access token. When none is stored,
        // requests fall back to the client-credentials client.
        final String token = SpUtils.get(mContext, "RADISHSAAS_IS_BIND");
        if (token != null) {
            mOauth2ApiClient.setAccessToken(token);
            mService = mOauth2ApiClient.createService(CreditApi.class);
        } else {
            mService = mClientApiClient.createService(CreditApi.class);
        }

    }

    /**
     * 获取职业列表
     */
    public void getJobData() {
        addSubscription(mService.getJobData()
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JobBean>() {
                    @Override
                    public void call(JobBean jobBean) {
                        if (jobBean.isSuccess()) {
                            mChooseActivity.initData(jobBean);
                        } else {
                            // The error code arrives as text in the bean's error field, so 401 and
                            // 403 are compared as strings. The result text is replaced with
                            // base_error_10 before the bean is passed to showErrorLogin.
                            if ("401".equals(jobBean.getError()) || "403".equals(jobBean.getError())) {
                                jobBean.setResult(mContext.getString(R.string.base_error_10));
                                showErrorLogin(jobBean, mChooseActivity);
                            } else {
                                ToastUtils.show(mChooseActivity, jobBean.getError_description());
                            }
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean baseBean) {
                        showErrorNone(baseBean, mChooseActivity);
                    }
                }))
        );
    }

    /**
     * 修改用户信息，并且选择职业
     */
    public void saveInfo(Long id,String v) {
        // Calls the same endpoint as SelectVillagePresenter. Here v goes first, id goes in the
        // sixth slot and -1 in the seventh, where that presenter passes its village id instead.
        // The remaining arguments are fixed.
        addSubscription(mService.savaUserVillage(v,"",0,"",-1l,id,-1l)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SingleAreaBO>() {
                    @Override
                    public void call(SingleAreaBO singleAreaBO) {
                        if (singleAreaBO.isSuccess()) {
                            ToastUtils.show(mChooseActivity,mChooseActivity.getString(R.string.toast_choose_success));
                            // The screen closes only after a successful save; any failure leaves
                            // it open.
                            mChooseActivity.finish();
                        } else {
                            if ("401".equals(singleAreaBO.getError()) || "403".equals(singleAreaBO.getError())) {
                                singleAreaBO.setResult(mChooseActivity.getString(R.string.base_error_10));
                                showErrorLogin(singleAreaBO, mChooseActivity);
                            } else {
                                ToastUtils.show(mChooseActivity, singleAreaBO.getError_description());
                            }
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean baseBean) {
                        showErrorNone(baseBean, mChooseActivity);
                    }
                }))
        );
    }

}
