package com.welravel.bikehero.main.bindcard;

import vc.thinker.mvp.j;

/**
 * Has no methods. It only gives the presenter its view type.
 */
public interface BindCardView extends j {
}
