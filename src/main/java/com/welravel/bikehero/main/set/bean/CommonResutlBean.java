package com.welravel.bikehero.main.set.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Plain response envelope.
 */
public class CommonResutlBean extends BaseBean {
}
