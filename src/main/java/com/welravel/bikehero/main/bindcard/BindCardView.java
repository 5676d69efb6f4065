/*
 * Marker view type for the bind-card screen, adding nothing to MvpView.
 */
package com.welravel.bikehero.main.bindcard;

import vc.thinker.mvp.MvpView;

public interface BindCardView extends MvpView {
}
