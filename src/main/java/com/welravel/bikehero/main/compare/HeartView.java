package com.welravel.bikehero.main.compare;

import com.welravel.bikehero.main.compare.bean.HeartListBean;

import vc.thinker.mvp.MvpView;

/**
 * The list of riders who liked the member's ride.
 */
public interface HeartView extends MvpView {
    void setData(HeartListBean bean);
}
