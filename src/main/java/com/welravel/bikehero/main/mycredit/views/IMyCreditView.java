package com.welravel.bikehero.main.mycredit.views;

import vc.thinker.mvp.MvpView;

/**
 * Declares no methods of its own beyond those inherited from MvpView.
 */
public interface IMyCreditView extends MvpView {
}
