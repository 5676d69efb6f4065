/*
 * Backs the settings screen with three network calls: logging out, toggling a message switch and
 * reloading the member profile. Each call runs on the io scheduler, delivers its result on the
 * Android main thread and is registered with addSubscription. The message service is built in the
 * constructor from an OAuth client carrying the token stored under "RADISHSAAS_IS_BIND". The user
 * and member APIs come from the factories instead. A successful setSwitch chains into getMyData.
 * getMyData in turn writes the profile into static and saved state, or clears the stored token
 * when the server reports an OAuth problem.
 */
package com.welravel.bikehero.main.set;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.main.member.bean.MemberResultBean;
import com.welravel.bikehero.main.messagecenter.bean.SwitchBean;
import com.welravel.bikehero.main.set.bean.CommonResutlBean;
import com.welravel.bikehero.utils.MyUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import vc.thinker.colours.client.ApiClient;
import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.colours.client.api.MessagecontrollerApi;
import vc.thinker.colours.client.api.UsercontrollerApi;
import vc.thinker.tools.b.SpUtils;
import vc.thinker.tools.b.ToastUtils;

public class SetPresenter extends BasePresenter<ISetView> {
    private SetActivity activity;
    /**
     * Static, so one client is shared by every SetPresenter. Each constructor overwrites the
     * access token set by the previous instance.
     */
    private static ApiClient mOauth2ApiClient = new ApiClient("oauth2-password");
    private UsercontrollerApi usercontrollerApi = APIControllerFactory.getUserApi();
    private MembercontrollerApi mMembercontrollerApi = APIFactory.getMemberAPI();

    public SetPresenter(SetActivity activity) {
        this.activity = activity;
        // The same preference key is emptied by getMyData when an OAuthProblemException is seen.
        // After that, a new presenter sets an empty token here.
        String access_token = SpUtils.get(activity, "RADISHSAAS_IS_BIND");
        mOauth2ApiClient.setAccessToken(access_token);
        // The token must be set before createService runs, which is why mService is a final field
        // assigned only here and not at its declaration.
        mService = mOauth2ApiClient.createService(MessagecontrollerApi.class);
    }

    private final MessagecontrollerApi mService;


    public void logout() {
        this.addSubscription(usercontrollerApi.logoutUsingGET().subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CommonResutlBean>() {
            @Override
            public void call(CommonResutlBean s) {
                // A successful logout still goes through showErrorLogin. Its result text is first
                // replaced with the logout-success string resource.
                if (s.getSuccess()) {
                    s.setResult(activity.getString(R.string.tuichuchenggong));
                    showErrorLogin(s, activity);
                } else {
                    // A server-side failure is turned into a CommonResutlBean from its error code
                    // and description via toErrorBean, then shown with showErrorNone.
                    showErrorNone(toErrorBean(s.getError(), s.getError_description(), CommonResutlBean.class), activity);
                }
            }
        }, getErrorAction(new OnHttpListener() {
            @Override
            public void onResult(BaseBean errorBean) {
                showErrorNone(errorBean,activity);
            }
        })));
    }
    /**
     * realMessageType is passed to the server unchanged. This method does no validation of it.
     */
    public void setSwitch(String realMessageType){
        this.addSubscription( this.mService.setSwitch(realMessageType).subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<SwitchBean>() {
                    @Override
                    public void call(SwitchBean switchBean) {
                        if (switchBean.isSuccess()){
                            // After a successful toggle the profile is fetched again, so the
                            // locally saved person data is rewritten by getMyData.
                            getMyData();
                        }else {
                            // The error field is compared as text against the HTTP status codes
                            // 401 and 403. Either one is treated as an expired login with the
                            // message "Login expired, please log in again". Any other error only
                            // shows its description as a toast.
                            if ("401".equals(switchBean.getError())||"403".equals(switchBean.getError())){
                                switchBean.setResult("登录失效，请重新登录");
                                showErrorLogin(switchBean,activity);
                            }else {
                                ToastUtils.show(activity,switchBean.getError_description());
                            }
                        }
                    }
                },
                getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        showErrorNone(bean,activity);
                    }
                }))
        );
    }

    public void getMyData() {
        this.addSubscription(mMembercontrollerApi.getMyProfileUsingGET().subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<MemberResultBean>() {
                    @Override
                    public void call(MemberResultBean bean) {
                        if (bean.getSuccess()) {
                            // The profile's unlock maximum is copied into the static
                            // MyApplication.TRIP_NUMBER before the whole item is saved through
                            // MyUtils.
                            MyApplication.TRIP_NUMBER = bean.getItem().getUnlockMaxNum();
                            MyUtils.savaPesonData(bean.getItem());
                        } else {
                            showErrorNone(toErrorBean(bean.getError(), bean.getError_description(), MemberResultBean.class), activity);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // The null check comes first because getMessage may be null. A message
                        // containing "OAuthProblemException" clears both the stored token and the
                        // saved personal data. Any other error builds a getErrorAction and invokes
                        // it at once with the same throwable.
                        if (throwable.getMessage() != null && throwable.getMessage().contains("OAuthProblemException")) {
                            SpUtils.put(MyApplication.appContext, "RADISHSAAS_IS_BIND", "");
                            SpUtils.put(MyApplication.appContext, "RADISHSAAS_PERSONAL_DATA", "");
                        } else {
                            getErrorAction(new OnHttpListener() {
                                @Override
                                public void onResult(BaseBean errorBean) {
                                    showErrorNone(errorBean, activity);
                                }
                            }).call(throwable);
                        }
                    }
                })

        );
    }

}
