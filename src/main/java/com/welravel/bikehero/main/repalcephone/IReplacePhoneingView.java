/*
 * Marker view type for the phone-change screen; it declares no methods.
 */
package com.welravel.bikehero.main.repalcephone;

import vc.thinker.mvp.MvpView;

public interface IReplacePhoneingView extends MvpView {
}
