package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Reply of a like.
 */
public class ClickHeartBean extends BaseBean {
}
