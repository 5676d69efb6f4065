package com.welravel.bikehero.main.mycredit.views;

import vc.thinker.mvp.j;

/**
 * View type for OccupationPresenter; adds no methods beyond j.
 */
public interface OccupationView extends j {
}
