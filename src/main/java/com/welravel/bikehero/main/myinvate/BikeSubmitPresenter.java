/*
 * Runs the network side of the bike report. checkBike asks the member API whether a code qualifies
 * and passes the answer to the activity. upLoadPicture sends each photo to the file API and, once
 * all uploads have succeeded, passes the filled bean to submitBike. Every request runs on the io
 * scheduler, delivers its result on the Android main thread, and is registered through
 * addSubscription. Results and failures go back through BikeSubmitActivity methods, which drive
 * the loading indicator, the complete button and the success dialog.
 */
package com.welravel.bikehero.main.myinvate;

import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.api.UpLoadImgHelp;
import com.welravel.bikehero.main.bean.UpLoadImgBean;
import com.welravel.bikehero.main.set.bean.CommonResutlBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.FileuploadcontrollerApi;
import vc.thinker.colours.client.api.MembercontrollerApi;

public class BikeSubmitPresenter extends BasePresenter<BikeSubmitView> {
    private MembercontrollerApi mMemberApi = APIFactory.getMemberAPI();
    private FileuploadcontrollerApi mFileuploadcontrollerApi = APIControllerFactory.getFileControllerApiNoToken();
    /**
     * Typed as the concrete activity because the calls below use its public methods, which
     * BikeSubmitView does not declare.
     */
    private BikeSubmitActivity mActivity;

    public BikeSubmitPresenter(BikeSubmitActivity mActivity) {
        this.mActivity = mActivity;
    }

    public void upLoadPicture(final SaveTresureBean bean) {
        mActivity.showLoading();
        if (mActivity.getImageList() != null) {
            // A one-element array lets the anonymous subscriber increment a count declared in this
            // method. Because of observeOn, every increment happens on the main thread.
            final int[] uploadedCount = {0};
            for (int i = 0; i < mActivity.getImageList().size(); i++) {
                // Copied into a final local so each subscriber knows which slot its URL belongs
                // to.
                final int finalI = i;
                addSubscription(
                        mFileuploadcontrollerApi
                                .uploadFileV2UsingPOST("IMAGE", UpLoadImgHelp.getFile(mActivity, mActivity.getImageList().get(i)))
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<UpLoadImgBean>() {
                                    @Override
                                    public void call(UpLoadImgBean upLoadImgBean) {
                                        // Indices 0, 1 and 2 map to image1, image2 and image3. Any
                                        // later index still counts toward completion but stores no
                                        // URL.
                                        if (finalI == 0) {
                                            bean.setImage1(upLoadImgBean.getItem().getUrl());
                                        } else if (finalI == 1) {
                                            bean.setImage2(upLoadImgBean.getItem().getUrl());
                                        } else if (finalI == 2) {
                                            bean.setImage3(upLoadImgBean.getItem().getUrl());
                                        }
                                        // Submission is started once the uploads at every index
                                        // have succeeded.
                                        uploadedCount[0]++;
                                        // Completion order does not matter: with three photos, the
                                        // third success at any index starts submitBike. The size
                                        // is taken from a fresh getImageList call.
                                        if (uploadedCount[0] == mActivity.getImageList().size()) {
                                            submitBike(bean);
                                        }
                                    }
                                }, getErrorAction(new OnHttpListener() {
                                    @Override
                                    public void onResult(BaseBean data) {
                                        // A failed upload hides loading and re-enables complete.
                                        // That upload never increments the count, so submitBike is
                                        // not reached from this batch.
                                        mActivity.hideLoading();
                                        mActivity.setCompleteTrue();
                                        BikeSubmitPresenter.this.showErrorNone(data, mActivity);
                                    }
                                })));
            }
        }
    }

    /**
     * Sends the filled bean. A reply with success false is turned into an error bean from its
     * error and error_description before it is shown; a request failure goes through the error
     * action instead.
     */
    public void submitBike(SaveTresureBean bean) {
        addSubscription(mMemberApi
                .submitBike(bean)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean mData) {
                        mActivity.hideLoading();
                        if (mData.getSuccess()) {
                            // Loading is hidden before either branch. On success complete stays
                            // disabled, and the dialog's buttons both leave the screen.
                            mActivity.showSuccessDialog();
                        } else {
                            mActivity.setCompleteTrue();
                            showErrorNone(toErrorBean(mData.getError(), mData.getError_description(), CommonResutlBean.class), mActivity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean data) {
                        mActivity.hideLoading();
                        mActivity.setCompleteTrue();
                        BikeSubmitPresenter.this.showErrorNone(data, mActivity);
                    }
                }))
        );
    }


    /**
     * Asks the server about an eight-digit code. A success marks the code as a treasure bike and
     * hides the remind text; any other reply clears the flag and shows the server's description.
     */
    public void checkBike(String bikeCode) {
        addSubscription(mMemberApi
                .checkBike(bikeCode)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CommonResutlBean>() {
                    @Override
                    public void call(CommonResutlBean mData) {
                        if (mData.getSuccess()) {
                            mActivity.showRemindText(false, "");
                            mActivity.isTresureBike(true);
                        } else {
                            mActivity.isTresureBike(false);
                            mActivity.showRemindText(true, mData.getError_description());
                        }

                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean data) {
                        // A request failure only shows the error; isTresureBike keeps its earlier
                        // value.
                        BikeSubmitPresenter.this.showErrorNone(data, mActivity);
                    }
                }))
        );
    }


}
