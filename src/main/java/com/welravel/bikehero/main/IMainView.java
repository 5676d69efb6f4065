package com.welravel.bikehero.main;

import vc.thinker.mvp.MvpView;

/**
 * The map home as its bottom bar and presenter see it.
 */
public interface IMainView extends MvpView {
    /** The next location fix recentres the map and reloads nearby bikes and parking points. */
    void restartLocation();

    /** Reloads bikes and parking points around the map centre. */
    void refreshAll();

    /** Opens the bike-size filter. */
    void onMenuClick();

    /** Offers to turn Bluetooth on. */
    void blueToothClick();

    /** The member's credit is too low to ride; mes is the credit score. */
    void showCannotDialog(String mes);
}
