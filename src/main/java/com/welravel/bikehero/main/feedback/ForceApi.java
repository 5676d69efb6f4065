package com.welravel.bikehero.main.feedback;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.welravel.bikehero.main.feedback.bean.FeedBackUpLoadBean;
import com.welravel.bikehero.main.feedback.bean.FeedbackBean;
import com.welravel.bikehero.main.feedback.bean.ForceFinshQuestionBean;

import rx.Observable;

/**
 * Endpoints for the forced-finish feedback flow. Each call returns an Observable stream that
 * ForceFinshPresenter subscribes to.
 */
public interface ForceApi {

    /**
     * 获取意见反馈问题类型的列表
     */
    @GET("api/member/feedback_type_list")
    Observable<ForceFinshQuestionBean> getFeedbackTypeList(@Query("type") String type);


    /**
     * 提交图片以及提交的问题
     */
    @POST("api/member/closeSettlement")
    Observable<FeedbackBean> feedbackUsingPOST(@retrofit2.http.Body FeedBackUpLoadBean queryParameters);

}
