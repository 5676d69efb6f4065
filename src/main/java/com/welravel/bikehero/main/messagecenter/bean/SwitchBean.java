package com.welravel.bikehero.main.messagecenter.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Plain response envelope of the daily message switch.
 */
public class SwitchBean extends BaseBean {
}
