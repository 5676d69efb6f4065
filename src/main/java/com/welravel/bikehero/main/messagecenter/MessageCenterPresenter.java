/*
 * Fetches message pages for MessageCenterActivity and sends the result back to it. The ApiClient
 * is static and shared by every instance. Each constructor overwrites that client's access token
 * with the stored value and then builds the service from it. getMessageList runs the request on
 * the IO scheduler and handles the reply on the main thread. Both the success path and the error
 * path end the pull-to-refresh state and hide the loading indicator.
 */
package com.welravel.bikehero.main.messagecenter;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.messagecenter.bean.MessageListBean;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import vc.thinker.colours.client.ApiClient;
import vc.thinker.colours.client.api.MessagecontrollerApi;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.ToastUtils;

public class MessageCenterPresenter extends BasePresenter<IMessageView> {
    private static ApiClient mOauth2ApiClient = new ApiClient("oauth2-password");
    private MessageCenterActivity activity;
    /**
     * Error codes in the response that are treated as an expired login.
     */
    private String error401 = "401";
    private String error403 = "403";

    private final MessagecontrollerApi mService;

    public MessageCenterPresenter(MessageCenterActivity activity) {
        this.activity = activity;
        // The token must be set before createService, so the service is built with the current
        // value.
        mOauth2ApiClient.setAccessToken(SpUtils.get(this.activity, "RADISHSAAS_IS_BIND"));
        mService = mOauth2ApiClient.createService(MessagecontrollerApi.class);
    }

    public void getMessageList(final PullLoadMoreRecyclerView moreRecyclerView, int pageIndex) {
        activity.showLoading();
        // The literal "2" goes to the API unchanged, along with the one-based page number. The
        // subscription is passed to addSubscription.
        addSubscription(mService.getMessageList("2", pageIndex).subscribeOn(rx.schedulers.Schedulers.io())
                .unsubscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MessageListBean>() {
                    @Override
                    public void call(MessageListBean res2) {
                        // Runs before checking success, so the pull indicator stops even when the
                        // response is an error.
                        moreRecyclerView.setPullLoadMoreCompleted();
                        activity.hideLoading();
                        if (res2.isSuccess()) {
                            activity.setData(res2);
                        } else {
                            // The constants are compared against the response error, so a null
                            // error goes to the toast branch. A 401 or 403 replaces the result
                            // text with the login-timeout message before showErrorLogin.
                            if (error401.equals(res2.getError()) || error403.equals(res2.getError())) {
                                res2.setResult(activity.getString(R.string.login_timeout));
                                showErrorLogin(res2, activity);
                            } else {
                                ToastUtils.show(activity, res2.getError_description());
                            }
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean res) {
                        // Handles stream errors, not server replies that fail; only showErrorNone
                        // reports them.
                        moreRecyclerView.setPullLoadMoreCompleted();
                        activity.hideLoading();
                        showErrorNone(res, activity);
                    }
                })));
    }
}
