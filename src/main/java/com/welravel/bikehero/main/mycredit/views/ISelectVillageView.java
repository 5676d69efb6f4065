package com.welravel.bikehero.main.mycredit.views;

import vc.thinker.mvp.MvpView;

/**
 * View type for SelectVillagePresenter; adds no methods beyond MvpView.
 */
public interface ISelectVillageView extends MvpView {
}
