/*
 * Wrapper of the going-info poll reply: success and the two error fields describe the call, and
 * item groups everything the poll returns. ItemBean holds one flag and three lists, one per kind
 * of record: trips as TripBOListBean, reservations as ReserveBOListBean and penalty records as
 * OffScaleListBean. Every nested type is static, so each can be built or kept apart from its
 * parent, and every getter hands back the stored object itself rather than a copy. No field has an
 * initializer, so whatever is never set stays at its Java default: false, 0, 0.0 or null.
 */
package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Response of the going-info poll: open trips, the reservation and the penalties.
 */
public class TripandReserveBean extends BaseBean {
    /**
     * Defaults to false, so an unset flag reads as a failed poll.
     */
    private boolean success;
    private String error;
    private String error_description;
    /**
     * Null until set; test it before reading any of the lists.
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

    public static class ItemBean {
        /**
         * Defaults to false when never set.
         */
        private boolean unReceiveSn;
        /**
         * Null, not empty, when never set, so check for null before looping or taking a size.
         */
        private List<TripBOListBean> tripBOList;
        /**
         * Like the trip list, this can be null, and the getter hands back this list itself.
         */
        private List<ReserveBOListBean> reserveBOList;
        /**
         * The field is offscaleList with the getter getOffscaleList, while the element type is
         * OffScaleListBean; it is null when never set.
         */
        private List<OffScaleListBean> offscaleList;

        public boolean isUnReceiveSn() {
            return unReceiveSn;
        }

        public void setUnReceiveSn(boolean unReceiveSn) {
            this.unReceiveSn = unReceiveSn;
        }

        public List<TripBOListBean> getTripBOList() {
            return tripBOList;
        }

        public void setTripBOList(List<TripBOListBean> tripBOList) {
            this.tripBOList = tripBOList;
        }

        public List<ReserveBOListBean> getReserveBOList() {
            return reserveBOList;
        }

        public void setReserveBOList(List<ReserveBOListBean> reserveBOList) {
            this.reserveBOList = reserveBOList;
        }

        public List<OffScaleListBean> getOffscaleList() {
            return offscaleList;
        }

        public void setOffscaleList(List<OffScaleListBean> offscaleList) {
            this.offscaleList = offscaleList;
        }

        /**
         * status 30 riding, 40 ended and unpaid, 50 finished.
         */
        public static class TripBOListBean {
            /**
             * Trip id as a long; it is 0 when never set.
             */
            private long id;
            /**
             * Kept as a raw int, so a code other than the three listed stays as is; compare
             * against those numbers.
             */
            private int status;
            private String sysCode;
            /**
             * price and vipPrice are separate doubles; this class picks neither, so the reader
             * decides which one applies.
             */
            private double price;
            private double vipPrice;
            /**
             * A whole number with no unit given in this class; it is 0 when never set.
             */
            private int rideTime;
            private boolean rearLockOnoff;
            private String stopType;
            /**
             * The elements are untyped Object, so each must be cast or inspected before use.
             */
            private List<Object> doingFeedbacks;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSysCode() {
                return sysCode;
            }

            public void setSysCode(String sysCode) {
                this.sysCode = sysCode;
            }

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public double getVipPrice() {
                return vipPrice;
            }

            public void setVipPrice(double vipPrice) {
                this.vipPrice = vipPrice;
            }

            public int getRideTime() {
                return rideTime;
            }

            public void setRideTime(int rideTime) {
                this.rideTime = rideTime;
            }

            public boolean isRearLockOnoff() {
                return rearLockOnoff;
            }

            public void setRearLockOnoff(boolean rearLockOnoff) {
                this.rearLockOnoff = rearLockOnoff;
            }

            public String getStopType() {
                return stopType;
            }

            public void setStopType(String stopType) {
                this.stopType = stopType;
            }

            public List<Object> getDoingFeedbacks() {
                return doingFeedbacks;
            }

            public void setDoingFeedbacks(List<Object> doingFeedbacks) {
                this.doingFeedbacks = doingFeedbacks;
            }
        }

        /**
         * status 1 = active; location x is the longitude, y the latitude.
         */
        public static class ReserveBOListBean {
            /**
             * Raw int status; the comment above names only 1, so any other value is left to the
             * reader to handle.
             */
            private int status;
            private String sysCode;
            /**
             * Held as a java.util.Date and null when absent, so test it before comparing it with
             * the current time.
             */
            private Date expireTime;
            /**
             * Null when never set; test it before reading x and y.
             */
            private LocationBean location;

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public String getSysCode() {
                return sysCode;
            }

            public void setSysCode(String sysCode) {
                this.sysCode = sysCode;
            }

            public Date getExpireTime() {
                return expireTime;
            }

            public void setExpireTime(Date expireTime) {
                this.expireTime = expireTime;
            }

            public LocationBean getLocation() {
                return location;
            }

            public void setLocation(LocationBean location) {
                this.location = location;
            }

            /**
             * A plain pair of doubles; both are 0.0 when never set, which cannot be told apart
             * from a location at those coordinates.
             */
            public static class LocationBean {
                private double x;
                private double y;

                public double getX() {
                    return x;
                }

                public void setX(double x) {
                    this.x = x;
                }

                public double getY() {
                    return y;
                }

                public void setY(double y) {
                    this.y = y;
                }
            }
        }

        /**
         * Serializable, so it can be written to a stream or put in an Intent or Bundle extra;
         * being static, it does not carry the outer ItemBean with it, and all its fields are
         * primitives or Strings.
         */
        public static class OffScaleListBean implements Serializable {
            /**
             * Record id; it is 0 when never set.
             */
            private long id;
            /**
             * dispatchStatus and offscaleStatus are separate int codes with separate amounts
             * below; no values are named in this class.
             */
            private int dispatchStatus;
            private int offscaleStatus;
            private String sysCode;
            /**
             * Amounts as doubles, 0.0 when never set; they are kept apart, so a caller that adds
             * them decides the total.
             */
            private double dispatchFinesAmount;
            private double offscaleFinesAmount;
            /**
             * A count as an int; it is 0 when never set.
             */
            private int secondPointFinesNum;
            private int taktTime;
            /**
             * Address of an image as text; it is null when never set.
             */
            private String imageUrl;

            public long getId() {
                return id;
            }

            public void setId(long id) {
                this.id = id;
            }

            public int getDispatchStatus() {
                return dispatchStatus;
            }

            public void setDispatchStatus(int dispatchStatus) {
                this.dispatchStatus = dispatchStatus;
            }

            public int getOffscaleStatus() {
                return offscaleStatus;
            }

            public void setOffscaleStatus(int offscaleStatus) {
                this.offscaleStatus = offscaleStatus;
            }

            public String getSysCode() {
                return sysCode;
            }

            public void setSysCode(String sysCode) {
                this.sysCode = sysCode;
            }

            public double getDispatchFinesAmount() {
                return dispatchFinesAmount;
            }

            public void setDispatchFinesAmount(double dispatchFinesAmount) {
                this.dispatchFinesAmount = dispatchFinesAmount;
            }

            public double getOffscaleFinesAmount() {
                return offscaleFinesAmount;
            }

            public void setOffscaleFinesAmount(double offscaleFinesAmount) {
                this.offscaleFinesAmount = offscaleFinesAmount;
            }

            public int getSecondPointFinesNum() {
                return secondPointFinesNum;
            }

            public void setSecondPointFinesNum(int secondPointFinesNum) {
                this.secondPointFinesNum = secondPointFinesNum;
            }

            public int getTaktTime() {
                return taktTime;
            }

            public void setTaktTime(int taktTime) {
                this.taktTime = taktTime;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }
        }
    }
}
