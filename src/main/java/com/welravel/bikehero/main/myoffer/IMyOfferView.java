/*
 * Empty view contract for the offer screen; it adds nothing to MvpView.
 */
package com.welravel.bikehero.main.myoffer;

import vc.thinker.mvp.MvpView;

public interface IMyOfferView extends MvpView {

}
