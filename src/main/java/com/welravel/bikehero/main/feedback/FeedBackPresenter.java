/*
 * Sends a user feedback form to the server, first uploading any attached images and copying their
 * returned URLs into the form. The activity supplies the image list and receives callbacks for the
 * loading state, the type list and the success dialog. feedback starts the flow, and upData posts
 * the form only after the last upload returns. Every request is registered through
 * addSubscription, runs on the IO scheduler and delivers its result on the Android main thread.
 */
package com.welravel.bikehero.main.feedback;

import android.graphics.Bitmap;

import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.api.UpLoadImgHelp;
import com.welravel.bikehero.main.bean.CurrencyBean;
import com.welravel.bikehero.main.bean.UpLoadImgBean;
import com.welravel.bikehero.main.feedback.bean.FeedBackUpLoadBean;
import com.welravel.bikehero.main.feedback.bean.FeedbackTypeBean;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.FileuploadcontrollerApi;
import vc.thinker.colours.client.api.MembercontrollerApi;

public class FeedBackPresenter extends BasePresenter<IFeedBackView> {
    private FeedBackActivity activity;
    MembercontrollerApi mMemberApi;
    FileuploadcontrollerApi mFileuploadcontrollerApi;

    public FeedBackPresenter(FeedBackActivity activity) {
        mMemberApi = APIFactory.getMemberAPI();
        mFileuploadcontrollerApi = APIControllerFactory.getFileControllerApiNoToken();
        this.activity = activity;
    }

    /**
     * Loads the feedback categories for a type code and hands the items to the activity; a
     * response with a false success flag becomes an error bean, and a transport error goes through
     * the shared error action, both ending in showErrorNone.
     */
    public void getFeedBackTypeList(String type) {
        addSubscription(mMemberApi.findFeedbackTypeListUsingGET(type).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<FeedbackTypeBean>() {
            @Override
            public void call(FeedbackTypeBean feedbackTypeBean) {
                if (feedbackTypeBean.isSuccess()) {
                    activity.initData(feedbackTypeBean.getItems());

                } else {
                    showErrorNone(toErrorBean(feedbackTypeBean.getError(), feedbackTypeBean.getError_description(), FeedbackTypeBean.class), activity);
                }
            }
        }, getErrorAction(new OnHttpListener() {
            @Override
            public void onResult(BaseBean bean) {
                showErrorNone(bean, activity);
            }
        })));
    }

    public void feedback(FeedBackUpLoadBean feedBackUpLoadBean) {
        // Loading is shown before any request, and it is hidden only in upData's handlers or the
        // upload error handler.
        activity.showLoading();
        if (activity.getImageList() != null) {
            // uploads may finish in any order, so submit once all of them are done
            final int[] uploadedCount = {0};
            for (int i = 0; i < activity.getImageList().size(); i++) {
                // Each index is captured so its callback fills the right URL slot whatever order
                // responses arrive in; with three images, if index 2 returns first it still sets
                // imgUrl3.
                final int finalI = i;
                addSubscription(mFileuploadcontrollerApi.uploadFileV2UsingPOST("IMAGE", UpLoadImgHelp.getFile(activity, (Bitmap) activity.getImageList().get(i))).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<UpLoadImgBean>() {
                    @Override
                    public void call(UpLoadImgBean upLoadImgBean) {
                        // Only indices 0 to 3 have a slot; a fifth image would still be uploaded
                        // and counted, but its URL is not stored.
                        if (finalI == 0) {
                            feedBackUpLoadBean.setImgUrl1(upLoadImgBean.getItem().getUrl());
                        } else if (finalI == 1) {
                            feedBackUpLoadBean.setImgUrl2(upLoadImgBean.getItem().getUrl());
                        } else if (finalI == 2) {
                            feedBackUpLoadBean.setImgUrl3(upLoadImgBean.getItem().getUrl());
                        } else if (finalI == 3) {
                            feedBackUpLoadBean.setImgUrl4(upLoadImgBean.getItem().getUrl());
                        }

                        // The count sits in a one-element array so the anonymous callback can
                        // change it, and all callbacks run on the main thread; with two images it
                        // goes 1 then 2, and the second response calls upData.
                        uploadedCount[0]++;
                        if (uploadedCount[0] == activity.getImageList().size()) {
                            upData(feedBackUpLoadBean);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean bean) {
                        // After a failed upload the count cannot reach the list size, so the form
                        // is not posted even if the other uploads succeed.
                        activity.hideLoading();
                        activity.setCompleteTrue();
                        showErrorNone(bean, activity);
                    }
                })));
            }
        } else {
            // A null list skips uploading and posts the form with no image URLs set.
            upData(feedBackUpLoadBean);
        }
    }


    private void upData(FeedBackUpLoadBean feedBackUpLoadBean) {
        addSubscription(mMemberApi.feedbackUsingPOST(feedBackUpLoadBean).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Action1<CurrencyBean>() {
            @Override
            public void call(CurrencyBean currencyBean) {
                // Loading is cleared and setCompleteTrue called before the success check, so a
                // server-side failure also leaves the screen ready for another attempt.
                activity.hideLoading();
                activity.setCompleteTrue();
                if (currencyBean.isSuccess()) {
                    activity.showDialog();

                } else {
                    showErrorNone(toErrorBean(currencyBean.getError(), currencyBean.getError_description(), CurrencyBean.class), activity);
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
