/*
 * Marker view interface for the profile page; adds nothing to BaseView.
 */
package com.welravel.bikehero.main.my;

import vc.thinker.mvp.BaseView;

public interface PersonView extends BaseView{

}
