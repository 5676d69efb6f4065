/*
 * Presenter that loads one page of the rider guide list through the member API and hands the items
 * to UserGuideActivity. The request runs on the IO scheduler and its result is delivered on the
 * main thread. A response with success false and a thrown error are both shown through
 * showErrorNone using the activity held in the constructor.
 */
package com.welravel.bikehero.main.userguide;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;

public class UserGuidePresenter extends BasePresenter<IUserGuideView> {
    /**
     * Kept as a concrete UserGuideActivity so the success path can call loadData directly, without
     * going through the MVP view.
     */
    private UserGuideActivity activity;
    private MembercontrollerApi mMemberApi;

    public UserGuidePresenter(UserGuideActivity activity) {
        mMemberApi = APIFactory.getMemberAPI();
        this.activity = activity;
    }

    /*获取骑行指导列表页*/
    public void getGuideList(Integer lastId) {
        // lastId is passed straight to userGuideListUsingGET; each successful page is passed to
        // loadData as is.
        addSubscription(mMemberApi.userGuideListUsingGET(lastId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GuideListBean>() {
                    @Override
                    public void call(GuideListBean guideListBean) {
                        if (guideListBean.isSuccess()) {
                            activity.loadData(guideListBean.getItems());
                        } else {//获取信息失败
                            showErrorNone(toErrorBean(guideListBean.getError(), guideListBean.getError_description(), GuideListBean.class), activity);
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
