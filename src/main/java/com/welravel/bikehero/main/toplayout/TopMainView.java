/*
 * Callbacks that TopMainPreserter invokes on the main thread after its requests finish.
 */
package com.welravel.bikehero.main.toplayout;

import vc.thinker.mvp.MvpView;

public interface TopMainView extends MvpView {
    void showToast(String msg);

    void showToast(int msgId);

    void onReserveSuccess();//预约成功

    void onCancelReserveSuccess();//取消预约成功
}
