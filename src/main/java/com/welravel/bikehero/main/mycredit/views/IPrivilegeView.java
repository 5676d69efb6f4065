package com.welravel.bikehero.main.mycredit.views;

import vc.thinker.mvp.MvpView;

/**
 * View type for PrivilegePresent; adds no methods beyond MvpView.
 */
public interface IPrivilegeView extends MvpView {
}
