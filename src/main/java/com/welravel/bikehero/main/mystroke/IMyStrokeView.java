/*
 * Empty view contract for the trip list; it adds nothing to MvpView.
 */
package com.welravel.bikehero.main.mystroke;

import vc.thinker.mvp.MvpView;

public interface IMyStrokeView extends MvpView {
}
