/*
 * Empty view contract for the message center; adds nothing to MvpView.
 */
package com.welravel.bikehero.main.messagecenter;

import vc.thinker.mvp.MvpView;

public interface IMessageView extends MvpView {
}
