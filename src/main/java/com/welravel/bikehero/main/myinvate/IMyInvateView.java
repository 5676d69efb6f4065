package com.welravel.bikehero.main.myinvate;

import vc.thinker.mvp.j;

/**
 * Marker view interface; it declares no methods of its own.
 */
public interface IMyInvateView extends j {
}
