/*
 * Holds the ride-over summary reply: a success flag and error pair, plus one ItemBean with the
 * trip's amounts, ride time, creditPoint, recharge flag, two titles and an image address. Every
 * accessor reads or writes its field directly, with no value derived from another.
 */
package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;

/**
 * Response of the ride-over summary of one trip.
 */
public class RidingDataBean extends BaseBean {
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Null until set, so callers must check it before reading any summary value.
     */
    private ItemBean item;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

    public ItemBean getItem() {
        return item;
    }

    public void setItem(ItemBean item) {
        this.item = item;
    }

    /**
     * Summary values of one trip; numeric fields default to zero and strings to null when unset,
     * and nothing here relates totalAmount to finesAmount.
     */
    public static class ItemBean {
        private boolean recharge;
        /**
         * maxtitle and minitle are separate strings, each null when unset.
         */
        private String maxtitle;
        private String minitle;
        private double totalAmount;
        /**
         * rideTime and creditPoint are ints whose unit and scale this class does not fix; an unset
         * value reads as 0.
         */
        private int rideTime;
        private int creditPoint;
        private double finesAmount;
        /**
         * Null until set, and not checked as an address.
         */
        private String imageUrl;

        public boolean isRecharge() {
            return recharge;
        }

        public void setRecharge(boolean recharge) {
            this.recharge = recharge;
        }

        public String getMaxtitle() {
            return maxtitle;
        }

        public void setMaxtitle(String maxtitle) {
            this.maxtitle = maxtitle;
        }

        public String getMinitle() {
            return minitle;
        }

        public void setMinitle(String minitle) {
            this.minitle = minitle;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(double totalAmount) {
            this.totalAmount = totalAmount;
        }

        public int getRideTime() {
            return rideTime;
        }

        public void setRideTime(int rideTime) {
            this.rideTime = rideTime;
        }

        public int getCreditPoint() {
            return creditPoint;
        }

        public void setCreditPoint(int creditPoint) {
            this.creditPoint = creditPoint;
        }

        public double getFinesAmount() {
            return finesAmount;
        }

        public void setFinesAmount(double finesAmount) {
            this.finesAmount = finesAmount;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
