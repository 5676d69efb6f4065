package com.welravel.bikehero.main.feedback.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Reply of a forced finish.
 */
public class FeedbackBean extends BaseBean {
}
