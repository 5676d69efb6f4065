package com.welravel.bikehero.main.feedback;

import vc.thinker.mvp.MvpView;

/**
 * Declares no methods of its own. It only extends MvpView for use as a view type.
 */
public interface ICustomerServiceView extends MvpView {
}
