/*
 * Loads customer service questions from the member API and passes them to CustomerServiceActivity.
 * Each request runs on the io scheduler, delivers on the Android main thread and is registered
 * through addSubscription. A reply with its success flag set goes to the activity's init methods,
 * while a failure flag or a stream error goes to showErrorNone.
 */
package com.welravel.bikehero.main.feedback;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.feedback.bean.CtServiceBean;
import com.welravel.bikehero.main.feedback.bean.CtServiceMoreBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;

public class CustomerServicePresenter extends BasePresenter<ICustomerServiceView> {

    private final MembercontrollerApi mMemberApi;
    /**
     * The callbacks call this activity's methods directly on the main thread.
     */
    private CustomerServiceActivity activity;

    public CustomerServicePresenter(CustomerServiceActivity activity) {
        mMemberApi = APIFactory.getMemberAPI();
        this.activity = activity;
    }

    public void getAllQuestion() {
        addSubscription(mMemberApi.getAllQuestion().subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CtServiceBean>() {
                    @Override
                    public void call(CtServiceBean bean) {
                        // One reply fills all three lists in order: hot, then common, then play.
                        if (bean.isSuccess()) {
                            activity.initQHotData(bean.getItem().getHotQuestionList());
                            activity.initQNormalData(bean.getItem().getCommonQuestionList());
                            activity.initQPlayData(bean.getItem().getPlayBikeList());
                        }else {
                            // On a server-side failure, the reply's error and error_description
                            // are passed through toErrorBean before they are shown.
                            showErrorNone(toErrorBean(bean.getError(),bean.getError_description(), CtServiceBean.class), activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean result) {
                        showErrorNone(result, activity);
                    }
                })));
    }

    /**
     * qId is the id of the pressed category; the reply's items go to initMoreQuestion, which reads
     * the position and press kind stored before this request.
     */
    public void getMoreQuestion(long qId) {
        addSubscription(mMemberApi.getMoreQuestion(qId).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CtServiceMoreBean>() {
                    @Override
                    public void call(CtServiceMoreBean bean) {
                        if (bean.isSuccess()) {
                            activity.initMoreQuestion(bean.getItems());
                        }else {
                            showErrorNone(toErrorBean(bean.getError(),bean.getError_description(), CtServiceMoreBean.class), activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean result) {
                        showErrorNone(result, activity);
                    }
                })));
    }

}
