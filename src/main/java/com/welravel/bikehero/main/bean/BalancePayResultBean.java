package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of the recharge status update; its content is not read.
 */
public class BalancePayResultBean extends BaseBean {
}
