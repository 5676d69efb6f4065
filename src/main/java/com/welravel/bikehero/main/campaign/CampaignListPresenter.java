package com.welravel.bikehero.main.campaign;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;

import rx.android.b.a_2;
import rx.b.b_2;
import rx.f.d;

import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.mvp.j;

/**
 * Loads campaign pages from the member API and hands the results or errors back to the activity.
 */
public class CampaignListPresenter extends BasePresenter<j> {

    private MembercontrollerApi mMemberApi;
    private CampaignListActivity activity;

    public CampaignListPresenter(CampaignListActivity activity) {
        mMemberApi = APIFactory.getMemberAPI();
        this.activity = activity;
    }

    public void getCamlist(int pageNo) {
        addSubscription(mMemberApi.getCamlist(pageNo)
                .b(d.b())
                .c(d.b())
                .a(a_2.a())
                .a(new b_2<CampaignListBean>() {
                    @Override
                    public void call(CampaignListBean bean) {
                        // Stop the loading state before branching, so it also ends on a
                        // server-reported failure; the error action does the same.
                        activity.setCompelet();
                        if (bean.isSuccess()) {
                            activity.initData(bean.getContent());
                        } else {
                            // The server answered but reported failure; its error code and
                            // description are turned into a bean for display.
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
