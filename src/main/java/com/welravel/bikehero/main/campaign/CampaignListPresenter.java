/*
 * Fetches one page of campaigns for CampaignListActivity and hands the result back to it.
 * getCamlist runs the member API call on an io thread and delivers the result on the main thread,
 * so the activity's view updates happen on the UI thread. Each outcome first calls setCompelet. On
 * success the content goes to initData; a server-side error or a failed request is shown through
 * showErrorNone, and pageNo is left unchanged in those cases.
 */
package com.welravel.bikehero.main.campaign;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.mvp.MvpView;

public class CampaignListPresenter extends BasePresenter<MvpView> {

    private MembercontrollerApi mMemberApi;
    private CampaignListActivity activity;

    public CampaignListPresenter(CampaignListActivity activity) {
        mMemberApi = APIFactory.getMemberAPI();
        this.activity = activity;
    }

    public void getCamlist(int pageNo) {
        addSubscription(mMemberApi.getCamlist(pageNo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CampaignListBean>() {
                    @Override
                    public void call(CampaignListBean bean) {
                        activity.setCompelet();
                        // A reply can arrive with isSuccess false; its error fields are turned
                        // into a bean and shown through the same display path as network errors.
                        if (bean.isSuccess()) {
                            activity.initData(bean.getContent());
                        } else {
                            showErrorNone(toErrorBean(bean.getError(), bean.getError_description(),
                                    CampaignListBean.class), activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        activity.setCompelet();
                        showErrorNone(bean, activity);
                    }
                })));
    }

}
