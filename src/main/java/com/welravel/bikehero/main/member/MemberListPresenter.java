/*
 * Loads the user's card list for one card type and passes it to MemberListActivity. The request
 * runs on the IO scheduler, and its result arrives on the main thread, where the loading indicator
 * is hidden on both the success and the failure path. A response flagged unsuccessful is turned
 * into an error bean from its error fields and shown through showErrorNone, the same way a request
 * error is.
 */
package com.welravel.bikehero.main.member;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.mvp.MvpView;

public class MemberListPresenter extends BasePresenter<MvpView>
{
    private MembercontrollerApi mMemberApi;

    /**
     * Kept as the concrete activity, not the MvpView type parameter, because loading, list and
     * error calls go to activity methods.
     */
    private MemberListActivity activity;

    public MemberListPresenter(MemberListActivity activity)
    {
        mMemberApi = APIFactory.getMemberAPI();
        this.activity = activity;
    }

    public void getAllList(Long cardType)
    {
        // Shown before subscribing; both callbacks below hide it, so any new path must hide it
        // too.
        activity.showLoading();
        addSubscription(mMemberApi.getAllList(cardType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<MyCardListBean>()
                {
                    @Override
                    public void call(MyCardListBean regFristStepBean)
                    {
                        activity.hideLoading();
                        // A reply can arrive normally but still carry failure, so the success flag
                        // is checked instead of assuming success.
                        if (regFristStepBean.isSuccess())
                        {
                            activity.setListData(regFristStepBean);
                        }
                        else
                        {
                            showErrorNone(toErrorBean(regFristStepBean.getError(), regFristStepBean.getError_description(), MyCardListBean.class), activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener()
                {
                    @Override
                    public void onResult(BaseBean result)
                    {
                        activity.hideLoading();
                        showErrorNone(result, activity);
                    }
                }))
        );
    }
}
