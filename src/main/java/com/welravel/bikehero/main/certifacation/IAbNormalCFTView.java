package com.welravel.bikehero.main.certifacation;

import vc.thinker.mvp.MvpView;

/**
 * View contract of the manual identity appeal. AbNormalCFTPresenter calls the activity directly.
 */
public interface IAbNormalCFTView extends MvpView {
}
