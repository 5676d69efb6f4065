package com.welravel.bikehero.main.myinvate;

import vc.thinker.mvp.MvpView;

/**
 * 交存车辆
 */

public interface BikeSubmitView extends MvpView{

}
