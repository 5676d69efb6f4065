package com.welravel.bikehero.main.autopayment;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of marking a penalty read (envelope only).
 */
public class TimeoutMoneyBean extends BaseBean {
}
