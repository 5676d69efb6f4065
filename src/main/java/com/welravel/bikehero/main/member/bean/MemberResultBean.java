package com.welravel.bikehero.main.member.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of the member profile.
 */
public class MemberResultBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    private MemberItemBean item;

    public MemberItemBean getItem() {
        return item;
    }

    public void setItem(MemberItemBean item) {
        this.item = item;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean getSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }
}
