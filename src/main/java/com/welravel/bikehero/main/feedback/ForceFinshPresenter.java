/*
 * Talks to the server for the force-finish screen. getQuestionList loads the question types into
 * the activity. Submitting is a two-step chain: uploadPicture sends the bitmap as an "IMAGE" file,
 * and on success it writes the returned URL into the bean's imgUrl1 and calls uploadData to post
 * the bean. The loading indicator opened in uploadPicture is closed on every path that ends the
 * chain, and most failure paths re-enable the submit button. Success shows a non-cancelable dialog
 * for two seconds, then asks the activity to finish.
 */
package com.welravel.bikehero.main.feedback;

import android.graphics.Bitmap;
import android.os.Handler;

import com.welravel.bikehero.R;
import com.welravel.bikehero.api.APIControllerFactory;
import com.welravel.bikehero.api.BaseBean;
import com.welravel.bikehero.api.BasePresenter;
import com.welravel.bikehero.api.OnHttpListener;
import com.welravel.bikehero.api.UpLoadImgHelp;
import com.welravel.bikehero.main.bean.UpLoadImgBean;
import com.welravel.bikehero.main.feedback.bean.FeedBackUpLoadBean;
import com.welravel.bikehero.main.feedback.bean.FeedbackBean;
import com.welravel.bikehero.main.feedback.bean.ForceFinshQuestionBean;
import com.welravel.bikehero.utils.FeedbackDialog;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import vc.thinker.colours.client.api.FileuploadcontrollerApi;
import vc.thinker.tools.b.ToastUtils;

public class ForceFinshPresenter extends BasePresenter<ForceView> {


    private ForceApi mService = APIControllerFactory.getForceApi();

    private FileuploadcontrollerApi mFileuploadcontrollerApi = APIControllerFactory.getFileControllerApiNoToken();
    /**
     * Held as the concrete activity rather than ForceView, because initData, setSubmitClickable,
     * finshActivity and the loading methods are called on it directly.
     */
    private ForceFinshActivity mForceFinshActivity;

    public ForceFinshPresenter(ForceFinshActivity activity) {
        this.mForceFinshActivity = activity;
    }

    /**
     * 获取常见问题列表
     */
    public void getQuestionList(String typeId) {

        // Requests run on the io scheduler and results arrive on the main thread, so each callback
        // can touch views directly.
        addSubscription(mService.getFeedbackTypeList(typeId).subscribeOn(Schedulers
                .io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ForceFinshQuestionBean>() {
                    @Override
                    public void call(ForceFinshQuestionBean iFeedBackQuestionBean) {
                        // Three outcomes. Success fills the list. "401" or "403" goes to the login
                        // error flow with a local message. Any other error shows the server's
                        // description.
                        if (iFeedBackQuestionBean.isSuccess()) {
                            mForceFinshActivity.initData(iFeedBackQuestionBean);
                        } else if ("401".equals(iFeedBackQuestionBean.getError()) ||
                                "403".equals(iFeedBackQuestionBean.getError())) {
                            iFeedBackQuestionBean.setResult(mForceFinshActivity.getString(R.string.base_error_10));
                            showErrorLogin(iFeedBackQuestionBean, mForceFinshActivity);
                        } else {
                            ToastUtils.show(mForceFinshActivity, iFeedBackQuestionBean.getError_description());
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean errorBean) {
                        // Transport or parsing failures arrive here instead of in the result
                        // action.
                        showErrorNone(errorBean, mForceFinshActivity);
                    }
                })));
    }

    /**
     * 上传图片
     *
     * @param bitmap 图片
     */
    public void uploadPicture(Bitmap bitmap, final FeedBackUpLoadBean bean) {

        // Loading is shown here and hidden in uploadData on the success path, or in either failure
        // branch below.
        mForceFinshActivity.showLoading();
        addSubscription(mFileuploadcontrollerApi.uploadFileV2UsingPOST("IMAGE", UpLoadImgHelp.getFile(mForceFinshActivity, bitmap))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<UpLoadImgBean>() {
                    @Override
                    public void call(UpLoadImgBean item) {

                        if (item.getSuccess()) {
                            //获取图片的url，把图片的url作为一个参数生成JSON串，进行网络请求反馈
                            bean.setImgUrl1(item.getItem().getUrl());
                            // The loading indicator is left visible because uploadData continues
                            // the same submission.
                            uploadData(bean);
                        } else {
                            mForceFinshActivity.hideLoading();
                            // Repackages the upload error fields into a bean so showErrorNone can
                            // display them.
                            UpLoadImgBean toErrorBean = toErrorBean(item.getError(), item.getError_description(), UpLoadImgBean.class);
                            showErrorNone(toErrorBean, mForceFinshActivity);
                            // Re-enabled because the activity disabled submit right after calling
                            // uploadPicture.
                            mForceFinshActivity.setSubmitClickable(true);
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean errorBean) {
                        mForceFinshActivity.hideLoading();
                        showErrorNone(errorBean, mForceFinshActivity);
                        mForceFinshActivity.setSubmitClickable(true);
                    }
                })));
    }

    /**
     * 提交反馈内容
     *
     * @param bean 反馈实体类
     */
    private void uploadData(FeedBackUpLoadBean bean) {
        addSubscription(mService.feedbackUsingPOST(bean)
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<FeedbackBean>() {
                    @Override
                    public void call(FeedbackBean item) {

                        // Hidden first so every branch below runs with the indicator gone.
                        mForceFinshActivity.hideLoading();
                        if (item.isSuccess()) {
                            showDialog();
                        } else if ("401".equals(item.getError()) ||
                                "403".equals(item.getError())) {
                            item.setResult(mForceFinshActivity.getString(R.string.base_error_10));
                            // In this branch submit stays disabled and the login error flow takes
                            // over.
                            showErrorLogin(item, mForceFinshActivity);
                        } else {
                            //再次提交点亮按钮
                            mForceFinshActivity.setSubmitClickable(true);
                            ToastUtils.show(mForceFinshActivity, item.getError_description());
                        }
                    }
                }, getErrorAction(new OnHttpListener() {
                    @Override
                    public void onResult(BaseBean errorBean) {
                        mForceFinshActivity.hideLoading();
                        showErrorNone(errorBean, mForceFinshActivity);
                        //再次提交点亮按钮
                        mForceFinshActivity.setSubmitClickable(true);
                    }
                })));
    }

    public void showDialog() {
        final FeedbackDialog dialog = new FeedbackDialog(mForceFinshActivity);
        dialog.show();
        // The dialog cannot be dismissed by the user, so it stays up until the timed close below.
        dialog.setCancelable(false);

        // The Handler binds to the calling thread's looper. The caller here is the main-thread
        // success callback, so the close runs on the main thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // After dismissing, finshActivity decides by stop type whether the screen actually
                // closes.
                dialog.dismiss();
                //图片反馈上传成功后退出界面
                mForceFinshActivity.finshActivity();
            }
        }, 2000);
    }
}
