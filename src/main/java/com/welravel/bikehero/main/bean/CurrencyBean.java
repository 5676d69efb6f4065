package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Plain response envelope (nickname, head image, identity upload, feedback, appeal).
 */
public class CurrencyBean extends BaseBean {
}
