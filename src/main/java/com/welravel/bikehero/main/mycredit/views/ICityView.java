package com.welravel.bikehero.main.mycredit.views;

import vc.thinker.mvp.j;

/**
 * Declares no methods of its own beyond those inherited from j.
 */
public interface ICityView extends j {
}
