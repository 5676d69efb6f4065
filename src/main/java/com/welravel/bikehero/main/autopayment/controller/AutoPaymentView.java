package com.welravel.bikehero.main.autopayment.controller;

import vc.thinker.mvp.j;

/**
 * Declares no methods; the presenter calls AutoPaymentActivity directly instead.
 */
public interface AutoPaymentView extends j {

	
}
