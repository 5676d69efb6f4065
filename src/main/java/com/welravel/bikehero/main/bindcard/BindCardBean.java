/*
 * Wrapper of the card-binding reply: the success flag, the error pair and a long item; none of
 * them has a setter.
 */
package com.welravel.bikehero.main.bindcard;

import com.welravel.bikehero.api.BaseBean;

/**
 * Reply of binding a company card.
 */
public class BindCardBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /** The new card's id. */
    private long item;

    public boolean isSuccess() {
        return success;
    }

    public boolean getSuccess() {
        return success;
    }

    public long getItem() {
        return item;
    }

    public String getError() {
        return error;
    }

    public String getError_description() {
        return error_description;
    }
}
