/*
 * Uploads a new avatar in two chained requests. The Bitmap is turned into a file and posted to the
 * file-upload API, and the URL in that response is sent to the member API as the new head image.
 * Both requests run on IO threads and deliver results on the main thread. A failure at either
 * stage, whether a false success flag or a transport error, is shown through showErrorNone, and
 * only full success shows a toast. A null Bitmap skips the network and shows a failure toast.
 */
package com.welravel.bikehero.main.personal;

import android.graphics.Bitmap;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.APIFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.api.UpLoadImgHelp;
import com.welravel.bikehero.main.bean.CurrencyBean;
import com.welravel.bikehero.main.bean.UpLoadImgBean;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.FileuploadcontrollerApi;
import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.tools.b.ToastUtils;

public class PersonalPresenter extends BasePresenter<IPersonalView> {


    /**
     * Used as the Context for building the upload file and for toasts, and as the target for error
     * display.
     */
    private PersonalActivity activity;

    private MembercontrollerApi mMemberApi = APIFactory.getMemberAPI();
    /**
     * The upload client comes from a different factory than the member client used for the second
     * request.
     */
    private FileuploadcontrollerApi mFileControllerApi = APIControllerFactory.getFileControllerApiNoToken();

    public PersonalPresenter(PersonalActivity activity) {
        this.activity = activity;
    }

    public void upIcon(Bitmap bm) {
        // The Bitmap is null when the chosen file could not be decoded.
        if (null != bm) {
            // The file is built from the Bitmap and posted with the IMAGE type string.
            addSubscription(mFileControllerApi.uploadFileV2UsingPOST("IMAGE", UpLoadImgHelp.getFile(activity, bm))
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<UpLoadImgBean>() {
                        @Override
                        public void call(UpLoadImgBean upLoadBean) {
                            if (upLoadBean.getSuccess()) {
                                // The second request starts only inside the first one's success
                                // callback, so the head image is changed only after an upload URL
                                // exists. Its subscription is also passed to addSubscription.
                                addSubscription(mMemberApi.modifyUserHeadUsingGET(upLoadBean.getItem().getUrl())
                                        .subscribeOn(Schedulers.io())
                                        .unsubscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Action1<CurrencyBean>() {
                                            @Override
                                            public void call(CurrencyBean currencyBean) {
                                                if (currencyBean.isSuccess()) {
                                                    // Only this point, after both requests succeed,
                                                    // confirms the change to the user.
                                                    ToastUtils.show(activity,activity.getString(R.string.toast_choose_success));
                                                }else {
                                                    showErrorNone(toErrorBean(currencyBean.getError(),
                                                            currencyBean.getError_description(),CurrencyBean.class),activity);
                                                }
                                            }
                                        },getErrorAction(new OnHttpListener() {
                                            @Override
                                            public void onResult(BaseBean res) {
                                                showErrorNone(res,activity);
                                            }
                                        })));
                            } else {
                                // The upload reported failure, so its error code and description
                                // are turned into an error bean and the member request is never
                                // sent.
                                showErrorNone(toErrorBean(upLoadBean.getError(),
                                        upLoadBean.getError_description(),UpLoadImgBean.class),activity);
                            }
                        }
                    }, getErrorAction(new OnHttpListener() {
                        @Override
                        public void onResult(BaseBean res) {
                            // Handles transport errors of the upload only. The nested member
                            // request has its own error handler.
                            showErrorNone(res,activity);
                        }
                    })));
        } else {
            // Shown when there is no Bitmap, with no request made.
            ToastUtils.show(activity,activity.getString(R.string.toast_update_failed));
        }
    }
}
