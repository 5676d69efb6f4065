package com.welravel.bikehero.main.set;

import vc.thinker.mvp.MvpView;

/**
 * View contract of the settings screen. SetPresenter calls the activity directly.
 */
public interface ISetView extends MvpView {
}
