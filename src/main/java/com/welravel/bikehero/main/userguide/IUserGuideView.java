/*
 * Marker view type with no methods, used as the view type of UserGuidePresenter.
 */
package com.welravel.bikehero.main.userguide;

import vc.thinker.mvp.MvpView;

public interface IUserGuideView  extends MvpView{
}
