package com.welravel.bikehero.main.mycredit.views;

import vc.thinker.mvp.j;

/**
 * View type for PrivilegePresent; adds no methods beyond j.
 */
public interface IPrivilegeView extends j {
}
