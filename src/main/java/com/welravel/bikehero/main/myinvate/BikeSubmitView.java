package com.welravel.bikehero.main.myinvate;

import vc.thinker.mvp.j;

/**
 * 交存车辆
 */

public interface BikeSubmitView extends j{

}
