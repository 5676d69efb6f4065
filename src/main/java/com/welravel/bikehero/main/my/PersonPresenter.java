/*
 * Fetches the member profile, a card summary and the newest Android version from the member API,
 * and hands each result to the PersonFragment it was built with. Every request runs on the io
 * scheduler and is observed on the Android main thread, so the fragment callbacks can touch views.
 * Each subscription goes through addSubscription from BasePresenter. A response with its success
 * flag set goes to one of the fragment's init methods. A failed response becomes an error bean for
 * showErrorNone or the login prompt, and a transport error reaches the listener passed to
 * getErrorAction.
 */
package com.welravel.bikehero.main.my;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.main.member.bean.MemberResultBean;
import com.welravel.bikehero.main.my.fragment.PersonFragment;
import com.welravel.bikehero.main.personal.PersonScardBean;
import com.welravel.bikehero.main.set.bean.NewVersionBean;
import com.welravel.bikehero.utils.MyUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.tools.b.ToastUtils;

public class PersonPresenter extends BasePresenter<PersonView> {
    /**
     * Receives the results of all three requests; every callback, including the error paths, reads
     * its activity to show messages.
     */
    private PersonFragment mPersonFragment;
    /**
     * Two clients: the token-carrying one serves the profile and version calls, while the one
     * built without a token serves the card info call, which takes the token as an explicit
     * argument instead.
     */
    private MembercontrollerApi mMemberApi = APIFactory.getMemberAPI();
    private MembercontrollerApi mMemApiNoToken = APIFactory.getMemberAPINoToken();

    public PersonPresenter(PersonFragment mPersonFragment) {
        this.mPersonFragment = mPersonFragment;
    }

    /**
     * Requests card info for a position and token. On success the item goes to initVip, which sets
     * the fragment's time card flag; otherwise the server's error is shown.
     */
    public void getScardInfo(Double mMyLatitude, Double mMyLongtitude, String mToken) {
        // unsubscribeOn keeps teardown on the io scheduler, and observeOn moves both callbacks to
        // the main thread so they may update views.
        addSubscription(mMemApiNoToken.getScardInfo(mMyLatitude,mMyLongtitude,mToken).subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<PersonScardBean>() {
                    @Override
                    public void call(PersonScardBean mPersonScardBean) {
                        if (mPersonScardBean.isSuccess()) {
                            mPersonFragment.initVip(mPersonScardBean.getItem());
                        }else {
                            // toErrorBean rebuilds an error bean from the response's error code
                            // and description, so a server-side failure is shown the same way as a
                            // transport failure.
                            showErrorNone(toErrorBean(mPersonScardBean.getError(), mPersonScardBean.getError_description(), PersonScardBean.class), mPersonFragment.getActivity());
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        showErrorNone(bean, mPersonFragment.getActivity());
                    }
                })));
    }

    /**
     * 获取个人信息
     */
    public void getMyData() {
        addSubscription(mMemberApi.getMyProfileUsingGET().subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<MemberResultBean>() {
                    @Override
                    public void call(MemberResultBean bean) {
                        if (bean.getSuccess()) {
                            // The unlock limit goes into a global and the profile into the MyUtils
                            // cache before the auth check, so later reads through getPersonData,
                            // such as the fragment's click handler, see the fresh data whatever
                            // the auth step is.
                            MyApplication.TRIP_NUMBER = bean.getItem().getUnlockMaxNum();
                            MyUtils.savaPesonData(bean.getItem());
                            // The auth step is copied to MyApplication only while the auth status
                            // differs from the fragment's authSucess value "2", and only for steps
                            // 2 and 3; any other step leaves the stored value as it was. Example:
                            // status "1" with step 3 stores 3, while status "2" skips the switch.
                            if (bean.getItem() != null && !mPersonFragment.authSucess.contentEquals(bean.getItem().getAuthStatus())) {
                                int authStep = bean.getItem().getAuthStep();
                                switch (authStep) {
                                    case 2:
                                        MyApplication.setIsIdenty(2);
                                        break;
                                    case 3:
                                        MyApplication.setIsIdenty(3);
                                        break;
                                }

                            }
                            // initData redraws the header and may run initCountdown, so it comes
                            // after the cache and globals are updated.
                            mPersonFragment.initData(bean.getItem());
                        } else {
                            showErrorNone(toErrorBean(bean.getError(), bean.getError_description(), MemberResultBean.class), mPersonFragment.getActivity());
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        // A transport failure hides the fragment's loading state before showing
                        // the error, because the success path never does.
                        mPersonFragment.hideLoading();
                        showErrorNone(bean, mPersonFragment.getActivity());
                    }
                })));
    }
    /**获取更新*/
    public void getNewVersionName() {
        // Asks for the newest version of the "Android" platform; on success initVersionName
        // compares it with the saved version to toggle the tip icon.
        addSubscription(mMemberApi.getNewVersionName("Android").subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<NewVersionBean>() {
                    @Override
                    public void call(NewVersionBean bean) {
                        if (bean.isSuccess()) {
                            mPersonFragment.initVersionName(bean);
                        } else {
                            // An error code of "401" or "403" has its result replaced by a
                            // localized message and goes to the login prompt instead of a toast.
                            if ("401".equals(bean.getError()) || "403".equals(bean.getError())) {
                                bean.setResult(mPersonFragment.getActivity().getString(R.string.base_error_10));
                                showErrorLogin(bean, mPersonFragment.getActivity());
                            } else {
                                // Any other error code only toasts the server's description.
                                ToastUtils.show(mPersonFragment.getActivity(), bean.getError_description());
                            }
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        showErrorNone(bean, mPersonFragment.getActivity());
                    }
                })));
    }
}
