package com.welravel.bikehero.main.strokedetail;

import vc.thinker.mvp.j;

/**
 * Marker view type for StrokeDetailPresenter; it declares no methods.
 */
public interface IStrokeDetailView extends j {
}
