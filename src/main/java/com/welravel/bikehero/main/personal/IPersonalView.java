/*
 * Empty view type shared by PersonalActivity and both personal presenters; it adds nothing to
 * MvpView.
 */
package com.welravel.bikehero.main.personal;

import vc.thinker.mvp.MvpView;

public interface IPersonalView extends MvpView {
}
