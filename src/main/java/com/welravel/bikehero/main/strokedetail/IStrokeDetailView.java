/*
 * Empty view contract for the trip detail screen; it adds nothing to MvpView.
 */
package com.welravel.bikehero.main.strokedetail;

import vc.thinker.mvp.MvpView;

public interface IStrokeDetailView extends MvpView {
}
