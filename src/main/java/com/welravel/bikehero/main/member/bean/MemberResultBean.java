package com.welravel.bikehero.main.member.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of the member profile.
 */
public class MemberResultBean extends BaseBean {
    private MemberItemBean item;

    public MemberItemBean getItem() {
        return item;
    }

    public void setItem(MemberItemBean item) {
        this.item = item;
    }
}
