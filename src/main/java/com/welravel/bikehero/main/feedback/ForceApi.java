package com.welravel.bikehero.main.feedback;

import c.a.f;
import c.a.m;
import c.a.r;

import com.welravel.bikehero.main.feedback.bean.FeedBackUpLoadBean;
import com.welravel.bikehero.main.feedback.bean.FeedbackBean;
import com.welravel.bikehero.main.feedback.bean.ForceFinshQuestionBean;

import rx.a_2;

/**
 * Endpoints for the forced-finish feedback flow. Each call returns an a_2 stream that
 * ForceFinshPresenter subscribes to.
 */
public interface ForceApi {

    /**
     * 获取意见反馈问题类型的列表
     */
    @f(a = "api/member/feedback_type_list")
    a_2<ForceFinshQuestionBean> getFeedbackTypeList(@r(a = "type") String type);


    /**
     * 提交图片以及提交的问题
     */
    @m(a = "api/member/closeSettlement")
    a_2<FeedbackBean> feedbackUsingPOST(@c.a.a_2 FeedBackUpLoadBean queryParameters);

}
