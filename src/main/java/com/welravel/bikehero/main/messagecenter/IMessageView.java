package com.welravel.bikehero.main.messagecenter;

import vc.thinker.mvp.j;

/**
 * View contract for the message center. It adds no methods of its own.
 */
public interface IMessageView extends j {
}
