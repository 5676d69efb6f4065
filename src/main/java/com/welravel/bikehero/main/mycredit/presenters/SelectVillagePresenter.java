/*
 * Saves the village the user picked through the credit API and closes SelectVillageActivity once
 * the server reports success. The call runs on the IO scheduler, reports on the main thread and is
 * tracked through addSubscription.
 */
package com.welravel.bikehero.main.mycredit.presenters;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.main.mycredit.activity.SelectVillageActivity;
import com.welravel.bikehero.main.mycredit.bean.SingleAreaBO;
import com.welravel.bikehero.main.mycredit.views.ISelectVillageView;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.CreditApi;
import vc.thinker.tools.b.ToastUtils;

/**
 * 小区选择
 */

public class SelectVillagePresenter extends BasePresenter<ISelectVillageView> {
    private CreditApi mCreditApi = APIControllerFactory.getCreditApi();
    private SelectVillageActivity activity;

    public SelectVillagePresenter(SelectVillageActivity activity) {
        this.activity = activity;
    }


    public void savaUserVillage(Long villageId, String villagename) {
        // villagename goes first and villageId last. The other arguments are fixed, with -1 in the
        // sixth slot, where OccupationPresenter.saveInfo passes its id.
        addSubscription(mCreditApi.savaUserVillage(villagename, "", 0, "", -1l, -1l, villageId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<SingleAreaBO>() {
                    @Override
                    public void call(SingleAreaBO singleAreaBO) {
                        if (singleAreaBO.isSuccess()) {
                            ToastUtils.show(activity, activity.getString(R.string.toast_save_success));
                            // Success shows the save toast and finishes the activity; on failure
                            // the activity stays open.
                            activity.finish();
                        } else {
                            // Every server error, including 401 or 403, is rebuilt by toErrorBean.
                            // It is shown through showErrorNone, the same handler used for stream
                            // errors below.
                            showErrorNone(toErrorBean(singleAreaBO.getError(), singleAreaBO.getError_description(), SingleAreaBO.class), activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean baseBean) {
                        showErrorNone(baseBean, activity);
                    }
                }))
        );
    }
}
