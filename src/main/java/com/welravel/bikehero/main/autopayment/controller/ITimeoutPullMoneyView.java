/*
 * Empty MVP view contract for the timeout pull-money screen, with no methods.
 */
package com.welravel.bikehero.main.autopayment.controller;

import vc.thinker.mvp.MvpView;

public interface ITimeoutPullMoneyView extends MvpView{
	
}
