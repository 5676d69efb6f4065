/*
 * Loads the wallet balance and the member profile from the server on an IO thread and handles each
 * result on the Android main thread. Both requests are registered through addSubscription. A
 * successful balance goes to the activity's setData. A successful profile sets
 * MyApplication.TRIP_NUMBER and is saved through MyUtils.savaPesonData. Errors reach showErrorNone
 * together with the activity.
 */
package com.welravel.bikehero.main.newwallet;

import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.main.member.bean.MemberResultBean;
import com.welravel.bikehero.main.recharge.bean.BalanceResultBean;
import com.welravel.bikehero.utils.MyUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.colours.client.api.MoneycontrollerApi;
import vc.thinker.mvp.BaseView;

public class MyWalletPresenter extends BasePresenter<BaseView> {

    /**
     * Both API clients are taken from APIFactory once, when the presenter is built.
     */
    private MoneycontrollerApi mMoneyApi = APIFactory.getMoneyAPI();
    private MembercontrollerApi mMembercontrollerApi=APIFactory.getMemberAPI();

    /**
     * The activity receives the data through setData and is also passed to showErrorNone.
     */
    private MyWalletActivity activity;


    public  MyWalletPresenter(MyWalletActivity activity){
        this.activity=activity;

    }

    public  void getMyAmount(){
        // The call runs on the IO scheduler and its result is observed on the main thread, so
        // setData can touch views.
        addSubscription(mMoneyApi.getMyBalanceUsingGET().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<BalanceResultBean>() {
                    @Override
                    public void call(BalanceResultBean balanceResultBean) {

                        // When getSuccess is false, nothing happens here; only failures passed to
                        // the error action below reach showErrorNone.
                        if (balanceResultBean.getSuccess()){
                            activity.setData(balanceResultBean.getItem());
                        }
                    }
                },getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean entity) {
                        showErrorNone(entity,activity);
                    }
                })));
    }


    public void getMyData() {

        addSubscription(mMembercontrollerApi.getMyProfileUsingGET().
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Action1<MemberResultBean>() {
                    @Override
                    public void call(MemberResultBean memberResultBean) {
                        if (memberResultBean.getSuccess()) {
                            // The profile's unlock limit is written to a static field on
                            // MyApplication, and the whole item is then stored with savaPesonData.
                            MyApplication.TRIP_NUMBER = memberResultBean.getItem().getUnlockMaxNum();
                            MyUtils.savaPesonData(memberResultBean.getItem());
                        } else {
                            // The response's error code and description are wrapped in an error
                            // bean of MemberResultBean's class before being shown.
                            showErrorNone(toErrorBean(memberResultBean.getError(), memberResultBean.getError_description(), MemberResultBean.class),activity);
                        }

                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean entity) {
                        showErrorNone(entity,activity);
                    }
                })));
    }
}
