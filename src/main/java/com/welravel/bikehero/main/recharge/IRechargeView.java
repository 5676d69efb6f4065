/*
 * Recharge view contract with a single payment-completion callback.
 */
package com.welravel.bikehero.main.recharge;

import vc.thinker.mvp.MvpView;

public interface IRechargeView extends MvpView {
    void onPaymentSuccess();

}
