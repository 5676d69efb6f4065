/*
 * Empty MvpView subtype with no methods of its own.
 */
package com.welravel.bikehero.main.myinvate;

import vc.thinker.mvp.MvpView;

public interface IMyInvateView extends MvpView {
}
