/*
 * Runs the photo-verification submission as three chained network calls: upload the ID-card image,
 * then the face image, then send name, ID number and both returned URLs to the member API. Each
 * call is subscribed on the io scheduler, delivered on the main thread and registered with
 * addSubscription. A step starts only when the previous reply reports success, carrying the
 * earlier URLs forward as parameters. Every server-reported failure or transport error re-enables
 * the activity's submit button and shows the error; full success frees the bitmaps, opens the main
 * screen and closes all activities.
 */
package com.welravel.bikehero.main.certifacation;

import android.graphics.Bitmap;

import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.api.UpLoadImgHelp;
import com.welravel.bikehero.config.ActivityController;
import com.welravel.bikehero.main.bean.CurrencyBean;
import com.welravel.bikehero.main.bean.UpLoadImgBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.FileuploadcontrollerApi;
import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.mvp.AppManager;

public class AbNormalCFTPresenter extends BasePresenter<IAbNormalCFTView> {
    /**
     * The concrete activity is held rather than the view interface because the chain calls
     * setCommitEnable and freeBitmapMemory and uses it as a context.
     */
    private AbNormalCFTActivity activity;
    /**
     * The file API serves both image uploads; the member API serves only the final submission.
     */
    private FileuploadcontrollerApi mFileuploadcontrollerApi;
    private MembercontrollerApi mMemberApi;

    public AbNormalCFTPresenter(AbNormalCFTActivity activity) {
        mFileuploadcontrollerApi = APIControllerFactory.getFileControllerApiNoToken();
        mMemberApi = APIFactory.getMemberAPI();
        this.activity = activity;
    }

    public void uploadPictrue(final Bitmap cardBitmap, final Bitmap faceBitmap, final String name, final String idNum) {
        // The bitmap is turned into a file by getFile on the calling thread while the request is
        // built, before any scheduler takes over.
        addSubscription(mFileuploadcontrollerApi.uploadFileV2UsingPOST("IMAGE", UpLoadImgHelp.getFile(activity, cardBitmap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpLoadImgBean>() {
                    @Override
                    public void call(UpLoadImgBean checkLoginBean) {
                        // A reply with success false stops the chain; its error code and
                        // description are wrapped into a BaseBean so the same display path as
                        // transport errors can be used.
                        if (checkLoginBean.getSuccess()) {
                            final String idcardurl = checkLoginBean.getItem().getUrl();
                            // The card URL travels down the chain as a parameter; nothing stores
                            // it on the presenter.
                            uploadPictrue2(faceBitmap, name, idNum, idcardurl);
                        } else {
                            activity.setCommitEnable();
                            BaseBean errorBean = toErrorBean(checkLoginBean.getError(), checkLoginBean.getError_description(), UpLoadImgBean.class);
                            showErrorNone(errorBean, activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean result) {
                        // Network or parsing errors reach here through getErrorAction instead of
                        // the success callback.
                        activity.setCommitEnable();
                        showErrorNone(result, activity);
                    }
                })));
    }

    /**
     * Second step, shaped like the first; it runs only after the card upload succeeded.
     */
    private void uploadPictrue2(final Bitmap faceBitmap, final String name, final String idNum, final String idcardurl) {
        addSubscription(mFileuploadcontrollerApi.uploadFileV2UsingPOST("IMAGE", UpLoadImgHelp.getFile(activity, faceBitmap))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpLoadImgBean>() {
                    @Override
                    public void call(UpLoadImgBean checkLoginBean) {
                        if (checkLoginBean.getSuccess()) {
                            final String faceurl = checkLoginBean.getItem().getUrl();
                            // Both URLs are now known, so the final request can go out.
                            uploadIdCardData(name, idNum, idcardurl, faceurl);
                        } else {
                            activity.setCommitEnable();
                            BaseBean errorBean = toErrorBean(checkLoginBean.getError(), checkLoginBean.getError_description(), UpLoadImgBean.class);
                            showErrorNone(errorBean, activity);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean result) {
                        activity.setCommitEnable();
                        showErrorNone(result, activity);
                    }
                })));

    }

    /**
     * Final step; its reply decides whether the flow ends or the user stays to retry.
     */
    private void uploadIdCardData(String name, String idNum, String idcardurl, String faceurl) {
        addSubscription(mMemberApi.uploadIdCardData(name, idNum, idcardurl, faceurl)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CurrencyBean>() {
                    @Override
                    public void call(CurrencyBean currencyBean) {
                        // Called before the success check, so either outcome hides the spinner and
                        // leaves the button usable.
                        activity.setCommitEnable();
                        if (currencyBean.isSuccess()) {
                            // Order matters: bitmaps are freed, the main screen started, every
                            // tracked activity finished, then this activity itself.
                            activity.freeBitmapMemory();
                            ActivityController.startMain(activity);
                            AppManager.finishAllActivity();
                            activity.finish();
                        } else {
                            BaseBean errorBean = toErrorBean(currencyBean.getError(), currencyBean.getError_description(), CurrencyBean.class);
                            showErrorNone(errorBean, activity);
                        }


                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean result) {
                        activity.setCommitEnable();
                        showErrorNone(result, activity);
                    }
                })));
    }
}
