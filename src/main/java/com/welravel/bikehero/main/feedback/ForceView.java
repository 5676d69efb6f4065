package com.welravel.bikehero.main.feedback;

import vc.thinker.mvp.j;

/**
 * Declares no methods of its own. It only types the presenter's view against j.
 */
public interface ForceView extends j {
}
