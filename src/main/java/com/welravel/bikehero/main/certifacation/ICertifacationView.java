package com.welravel.bikehero.main.certifacation;

import vc.thinker.mvp.MvpView;

/**
 * View contract of the identity screen. CertifacationPresenter calls the activity directly.
 */
public interface ICertifacationView extends MvpView {
}
