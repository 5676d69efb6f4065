package com.welravel.bikehero.main.feedback;

import vc.thinker.mvp.j;

/**
 * Declares no methods of its own. It only extends j for use as a view type.
 */
public interface IFeedBackView extends j {

}
