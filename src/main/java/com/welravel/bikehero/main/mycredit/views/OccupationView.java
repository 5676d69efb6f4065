package com.welravel.bikehero.main.mycredit.views;

import vc.thinker.mvp.MvpView;

/**
 * View type for OccupationPresenter; adds no methods beyond MvpView.
 */
public interface OccupationView extends MvpView {
}
