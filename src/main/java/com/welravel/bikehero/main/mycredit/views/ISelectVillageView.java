package com.welravel.bikehero.main.mycredit.views;

import vc.thinker.mvp.j;

/**
 * View type for SelectVillagePresenter; adds no methods beyond j.
 */
public interface ISelectVillageView extends j {
}
