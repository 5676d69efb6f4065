/*
 * Holds the parsed reply of the invite-list request: a success flag, an error code with its
 * description, and an item carrying an end time, one award, a list of invite strings and a list of
 * rule entries. MyInvatePresenter.getInvateList reads only the flag and the two error strings from
 * it. The flag picks the path, and the error code then chooses between the login-error handling
 * and a toast of the description. Every class here is plain getters and setters with no checks, so
 * any field the reply omits stays null, or false for the flag.
 */
package com.welravel.bikehero.main.myinvate;

import com.welravel.bikehero.api.BaseBean;

import java.util.List;

/**
 * Extends BaseBean so the presenter can call setResult on it and pass it to showErrorLogin, which
 * takes the shared base type.
 */
public class InvateListBean extends BaseBean{

    /**
     * Text shown in a toast by the presenter when the call fails with a code other than "401" or
     * "403".
     */
    private String error_description;
    /**
     * Compared as a string against "401" and "403" to decide whether the failure is treated as a
     * login problem; a null code falls through to the toast branch.
     */
    private String error;
    /**
     * Defaults to false, so a reply that lacks this field takes the failure branch in the
     * presenter.
     */
    private boolean success;
    /**
     * Payload of a successful reply.
     */
    private ItemBean item;

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * Nested as a static class, so it can be created without an outer InvateListBean instance.
     */
    public static class ItemBean {

        private String endTime;
        private AwardBean award;
        /**
         * Kept as raw strings, with no structure imposed on the entries.
         */
        private List<String> inviteList;
        private List<RulesListBean> rulesList;

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public AwardBean getAward() {
            return award;
        }

        public void setAward(AwardBean award) {
            this.award = award;
        }

        public List<String> getInviteList() {
            return inviteList;
        }

        public void setInviteList(List<String> inviteList) {
            this.inviteList = inviteList;
        }

        public List<RulesListBean> getRulesList() {
            return rulesList;
        }

        public void setRulesList(List<RulesListBean> rulesList) {
            this.rulesList = rulesList;
        }

        /**
         * Has the same eight string fields as RulesListBean, but holds the single award object,
         * while RulesListBean is the element type of the rules list.
         */
        public static class AwardBean {

            /**
             * Every award value, counts included, is stored as a String, so any arithmetic on it
             * needs parsing first.
             */
            private String acquire;
            private String awardVipNumber;
            private String awardCouponType;
            private String awardCouponNumber;
            private String awardType;
            private String awardVip;
            private String awardNumber;
            private String invitedAward;

            public String getAcquire() {
                return acquire;
            }

            public void setAcquire(String acquire) {
                this.acquire = acquire;
            }

            public String getAwardVipNumber() {
                return awardVipNumber;
            }

            public void setAwardVipNumber(String awardVipNumber) {
                this.awardVipNumber = awardVipNumber;
            }

            public String getAwardCouponType() {
                return awardCouponType;
            }

            public void setAwardCouponType(String awardCouponType) {
                this.awardCouponType = awardCouponType;
            }

            public String getAwardCouponNumber() {
                return awardCouponNumber;
            }

            public void setAwardCouponNumber(String awardCouponNumber) {
                this.awardCouponNumber = awardCouponNumber;
            }

            public String getAwardType() {
                return awardType;
            }

            public void setAwardType(String awardType) {
                this.awardType = awardType;
            }

            public String getAwardVip() {
                return awardVip;
            }

            public void setAwardVip(String awardVip) {
                this.awardVip = awardVip;
            }

            public String getAwardNumber() {
                return awardNumber;
            }

            public void setAwardNumber(String awardNumber) {
                this.awardNumber = awardNumber;
            }

            public String getInvitedAward() {
                return invitedAward;
            }

            public void setInvitedAward(String invitedAward) {
                this.invitedAward = invitedAward;
            }
        }

        /**
         * Each element of rulesList; the field layout matches AwardBean, so a change to one shape
         * usually has to be made in both.
         */
        public static class RulesListBean {

            private String acquire;
            private String awardVipNumber;
            private String awardCouponType;
            private String awardCouponNumber;
            private String awardType;
            private String awardVip;
            private String awardNumber;
            private String invitedAward;

            public String getAcquire() {
                return acquire;
            }

            public void setAcquire(String acquire) {
                this.acquire = acquire;
            }

            public String getAwardVipNumber() {
                return awardVipNumber;
            }

            public void setAwardVipNumber(String awardVipNumber) {
                this.awardVipNumber = awardVipNumber;
            }

            public String getAwardCouponType() {
                return awardCouponType;
            }

            public void setAwardCouponType(String awardCouponType) {
                this.awardCouponType = awardCouponType;
            }

            public String getAwardCouponNumber() {
                return awardCouponNumber;
            }

            public void setAwardCouponNumber(String awardCouponNumber) {
                this.awardCouponNumber = awardCouponNumber;
            }

            public String getAwardType() {
                return awardType;
            }

            public void setAwardType(String awardType) {
                this.awardType = awardType;
            }

            public String getAwardVip() {
                return awardVip;
            }

            public void setAwardVip(String awardVip) {
                this.awardVip = awardVip;
            }

            public String getAwardNumber() {
                return awardNumber;
            }

            public void setAwardNumber(String awardNumber) {
                this.awardNumber = awardNumber;
            }

            public String getInvitedAward() {
                return invitedAward;
            }

            public void setInvitedAward(String invitedAward) {
                this.invitedAward = invitedAward;
            }
        }
    }
}
