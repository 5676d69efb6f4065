package com.welravel.bikehero.main.repalcephone;

import vc.thinker.mvp.j;

/**
 * Declares no methods beyond those it extends.
 */
public interface IReplacePhoneingView extends j {
}
