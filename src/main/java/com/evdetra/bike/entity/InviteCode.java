/*
 * Holds the user's invite code in a single field, with get, set and toString.
 */
package com.evdetra.bike.entity;

/**
 * Reply of personal_center/invite_code.
 */
public class InviteCode {

    private String invite_code;

    public String getInvite_code() {
        return invite_code;
    }

    public void setInvite_code(String invite_code) {
        this.invite_code = invite_code;
    }

    @Override
    public String toString() {
        return "InviteCode{" +
                "invite_code=" + invite_code +
                '}';
    }
}
