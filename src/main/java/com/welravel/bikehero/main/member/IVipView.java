/*
 * View contract for a screen that sets up its adapter and receives member VIP data.
 */
package com.welravel.bikehero.main.member;

import vc.thinker.mvp.MvpView;

public interface IVipView extends MvpView
{
    void initAdapter();

    void getDataListSuccess(MemberVipBean.MemberVipData card);

}
