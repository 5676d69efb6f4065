package com.welravel.bikehero.main.member;

import vc.thinker.mvp.j;

/**
 * Callbacks for the VIP screen: set up its adapter and receive the loaded member VIP data.
 */
public interface IVipView extends j
{
    void initAdapter();

    void getDataListSuccess(MemberVipBean.MemberVipData card);

}
