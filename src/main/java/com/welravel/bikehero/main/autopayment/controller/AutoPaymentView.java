/*
 * Empty MVP view contract for the auto-payment screen; it declares no methods.
 */
package com.welravel.bikehero.main.autopayment.controller;

import vc.thinker.mvp.MvpView;

public interface AutoPaymentView extends MvpView {

	
}
