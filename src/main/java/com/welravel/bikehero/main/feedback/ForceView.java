package com.welravel.bikehero.main.feedback;

import vc.thinker.mvp.MvpView;

/**
 * Declares no methods of its own. It only types the presenter's view against MvpView.
 */
public interface ForceView extends MvpView {
}
