/*
 * Contract for a screen that receives a loaded ranking bean.
 */
package com.welravel.bikehero.main.compare;

import com.welravel.bikehero.main.mycredit.bean.RankBean;

import vc.thinker.mvp.MvpView;

/**
 * The ride ranking screen.
 */
public interface CompareView extends MvpView {
    void initRankData(RankBean bean);
}
