/*
 * Submits a credit appeal for AppealCreditActivity. Any images the activity holds are uploaded
 * first, and then the appeal goes out through the member API. commit starts one upload per image
 * and copies each returned URL into the appeal bean by image position. It calls commitAppeal once
 * the count of successful uploads reaches the list size. Every request runs on Schedulers.io,
 * results arrive on the Android main thread, and each subscription is registered through
 * addSubscription.
 */
package com.welravel.bikehero.main.mycredit.presenters;

import android.graphics.Bitmap;

import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.api.UpLoadImgHelp;
import com.welravel.bikehero.main.bean.CurrencyBean;
import com.welravel.bikehero.main.bean.UpLoadImgBean;
import com.welravel.bikehero.main.mycredit.activity.AppealCreditActivity;
import com.welravel.bikehero.main.mycredit.bean.CommitAppealBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.FileuploadcontrollerApi;
import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.mvp.MvpView;

public class AppealCreditPresenter extends BasePresenter<MvpView> {

    private AppealCreditActivity activity;
    private MembercontrollerApi mMemberApi = APIFactory.getMemberAPI();
    private FileuploadcontrollerApi mFileuploadcontrollerApi = APIControllerFactory.getFileControllerApiNoToken();

    public AppealCreditPresenter(AppealCreditActivity activity){
        this.activity = activity;
    }
    public void commit(CommitAppealBean bean){
        activity.showLoading();
        if(activity.getImageList()!=null) {
            // A one-element array lets the anonymous callbacks share and increment one counter.
            // Callbacks are observed on the main thread, so the increments happen one at a time.
            final int[] uploaded = {0};
            for (int i = 0; i < activity.getImageList().size(); i++) {
                // Copies the loop index into an effectively final variable so each callback knows
                // which image slot its URL fills.
                final int finalI = i;
                addSubscription(mFileuploadcontrollerApi.uploadFileV2UsingPOST("IMAGE", UpLoadImgHelp.getFile(activity,(Bitmap) activity.getImageList().get(i))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<UpLoadImgBean>() {
                    @Override
                    public void call(UpLoadImgBean bean1) {
                        // The image's position decides the field, not the order in which uploads
                        // finish: index 0 fills imgurl1, 1 fills imgurl2 and 2 fills imgurl3. A
                        // URL for index 3 or above is not stored.
                        if(finalI ==0){
                            bean.setImgurl1(bean1.getItem().getUrl());
                        }else if(finalI ==1){
                            bean.setImgurl2(bean1.getItem().getUrl());
                        }else if(finalI ==2){
                            bean.setImgurl3(bean1.getItem().getUrl());
                        }
                        // The appeal is sent from the callback of the upload that completes last,
                        // once every image has been uploaded successfully.
                        uploaded[0]++;
                        if(uploaded[0] == activity.getImageList().size()){
                            commitAppeal(bean);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        activity.hideLoading();
                        activity.setCompleteTrue();
                        showErrorNone(bean, activity);
                    }
                })));
            }
        }else{
            commitAppeal(bean);
        }
    }
    /**
     * Every outcome first hides the loading indicator and calls setCompleteTrue. A failed response
     * is rebuilt by toErrorBean from its error code and description before it is shown.
     */
    public void commitAppeal(CommitAppealBean bean) {
        addSubscription(mMemberApi.commitAppeal(bean).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CurrencyBean>() {
            @Override
            public void call(CurrencyBean  bean) {
                activity.hideLoading();
                activity.setCompleteTrue();
                if (bean.isSuccess()) {
                    activity.showSucessDialog();
                } else {
                    showErrorNone(toErrorBean(bean.getError(), bean.getError_description(), CurrencyBean.class), activity);
                }
            }
        }, getErrorAction(new OnHttpListener() {
            @Override
            public void onResult(BaseBean bean) {
                activity.hideLoading();
                activity.setCompleteTrue();
                showErrorNone(bean, activity);
            }
        })));
    }
}
