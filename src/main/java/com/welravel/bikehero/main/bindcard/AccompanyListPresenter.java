/*
 * Loads the accompany card list and unties cards through the member API, delivering results to
 * AccompanyListActivity. Each request runs on the io scheduler, is observed on the main thread and
 * is registered with addSubscription. A successful untie triggers a fresh getAccompanyList, so the
 * screen reloads after each removal. Failures of either request surface through showErrorNone.
 */
package com.welravel.bikehero.main.bindcard;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.set.bean.CommonResutlBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.mvp.MvpView;

public class AccompanyListPresenter extends BasePresenter<MvpView> {
    /**
     * Held as the concrete activity because initData is declared only there, not on MvpView.
     */
    private AccompanyListActivity mActivity;
    private MembercontrollerApi mMemberApi = APIFactory.getMemberAPI();
    public AccompanyListPresenter(AccompanyListActivity activity) {
        mActivity = activity;
    }

    public void getAccompanyList() {
        // Called from onStart, from pull-to-refresh and after each successful untie, so more than
        // one request can be in flight at once.
        addSubscription(mMemberApi.getAccompanyList().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<AccompanyListBean>() {
                    @Override
                    public void call(AccompanyListBean accompanyListBean) {
                        // A reply that fails at the API level is shown as an error. The list on
                        // screen is left unchanged; initData(null) only ends the refresh.
                        if (accompanyListBean.isSuccess()) {
                            mActivity.initData(accompanyListBean.getItems());
                        } else {
                            mActivity.initData(null);
                            showErrorNone(toErrorBean(accompanyListBean.getError(), accompanyListBean.getError_description(), AccompanyListBean.class), mActivity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                            @Override
                            public void onResult(BaseBean bean) {
                                // Transport failures also call initData(null) so the refresh
                                // spinner stops, then the error is shown.
                                mActivity.initData(null);
                                showErrorNone(bean, mActivity);
                            }
                        })

                ));
    }

    /**
     * The id comes from AccompanyListData.getId of the tapped row.
     */
    public void untyingCard(long id) {
        addSubscription(mMemberApi.untyingCard(id).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean commonResutlBean) {
                        if (commonResutlBean.getSuccess()) {
                            // On success the list is fetched again instead of the row being
                            // removed locally, so the screen shows the server's list.
                            getAccompanyList();
                        } else {
                            showErrorNone(toErrorBean(commonResutlBean.getError(), commonResutlBean.getError_description(), CommonResutlBean.class), mActivity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                            @Override
                            public void onResult(BaseBean bean) {
                                // On a transport failure the list is not refreshed; only the error
                                // is shown.
                                showErrorNone(bean, mActivity);
                            }
                        })

                ));
    }
}
