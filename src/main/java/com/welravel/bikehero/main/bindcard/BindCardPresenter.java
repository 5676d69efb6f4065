/*
 * Sends the two requests of the bind flow for BindCardActivity: bindCard registers a device
 * address, and changeCardName names the resulting card. Both run on the io scheduler, deliver on
 * the main thread and are tracked by addSubscription. Server-side failures are turned into error
 * beans with toErrorBean and shown, and transport failures are shown through the OnHttpListener.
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

import vc.thinker.colours.client.api.BindCardApi;

public class BindCardPresenter extends BasePresenter<BindCardView> {
    private BindCardActivity mActivity;
    private BindCardApi mBindCardApi = APIFactory.getBindCardApi();

    public BindCardPresenter(BindCardActivity activity) {
        mActivity = activity;
    }

    public void bindCard(String address, String pin, String name, String remark) {
        addSubscription(mBindCardApi.bindCard(address, pin, name, remark).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<BindCardBean>() {
                    @Override
                    public void call(BindCardBean bindCardBean) {
                        // On success the returned item is passed as the new card's id to the
                        // naming dialog; nothing more happens until the user confirms.
                        if (bindCardBean.isSuccess()) {
                            mActivity.showNameDialog(bindCardBean.getItem());
                        } else {
                            // Errors from both calls are converted with the CommonResutlBean
                            // class.
                            showErrorNone(toErrorBean(bindCardBean.getError(), bindCardBean.getError_description(), CommonResutlBean.class), mActivity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                            @Override
                            public void onResult(BaseBean bean) {
                                showErrorNone(bean, mActivity);
                            }
                        })

                ));
    }

    public void changeCardName(long id, String name) {
        addSubscription(mBindCardApi.changeCardName(id, name).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean commonResutlBean) {
                        if (commonResutlBean.getSuccess()) {
                            // Closing returns to the previous screen; when that is
                            // AccompanyListActivity, its onStart reloads the list.
                            mActivity.finish();
                        } else {
                            showErrorNone(toErrorBean(commonResutlBean.getError(), commonResutlBean.getError_description(), CommonResutlBean.class), mActivity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                            // Transport failures of either call leave the screen open and only
                            // show the error.
                            @Override
                            public void onResult(BaseBean bean) {
                                showErrorNone(bean, mActivity);
                            }
                        })

                ));
    }
}
