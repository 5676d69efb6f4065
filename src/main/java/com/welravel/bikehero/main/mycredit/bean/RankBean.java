/*
 * Models a ranking response as a tree of plain beans. The top level holds an error code, its
 * description, a success flag and one ItemBean. ItemBean pairs a single SysUserRideBean record
 * with a list of RideListBean records. Both record types share the same twelve per-rider fields,
 * and SysUserRideBean adds isBindRegion and currentUserId. No class has logic beyond getters and
 * setters, so every field holds exactly what was last set: null for unset objects, false for unset
 * booleans and 0 for unset ints.
 */
package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;

import java.util.List;

public class RankBean extends BaseBean {

    /**
     * error : 5
     * error_description : 无效验证码
     * success : true
     */

    private String error;
    /**
     * error is a String, so a code such as the sample's 5 is kept as the text "5", not as a
     * number. error_description carries the matching message.
     */
    private String error_description;
    /**
     * The only nested payload. It stays null until set, so callers reading getItem() must handle a
     * response that has none.
     */
    private ItemBean item;
    /**
     * A primitive boolean, so it reads false when never set, the same as an explicit failure.
     */
    private boolean success;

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

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Static, so it and its nested record classes can be created without an outer RankBean
     * instance. It groups one record under sysUserRide and a list of records under rideList.
     */
    public static class ItemBean {

        /**
         * A single record of the richer SysUserRideBean type, kept apart from the list entries.
         */
        private SysUserRideBean sysUserRide;

        /**
         * Entries of the lighter RideListBean type. It is null, not empty, until set.
         */
        private List<RideListBean> rideList;

        public SysUserRideBean getSysUserRide() {
            return sysUserRide;
        }

        public void setSysUserRide(SysUserRideBean sysUserRide) {
            this.sysUserRide = sysUserRide;
        }

        public List<RideListBean> getRideList() {
            return rideList;
        }

        public void setRideList(List<RideListBean> rideList) {
            this.rideList = rideList;
        }

        /**
         * Has the same twelve fields as RideListBean plus isBindRegion and currentUserId, so code
         * that handles list entries cannot take this type in their place without copying fields.
         */
        public static class SysUserRideBean {
            private boolean isBindRegion;
            private String createTime;
            /**
             * Stored as a String, while uid below is an int, so comparing the two needs a
             * conversion.
             */
            private String currentUserId;
            private String headImgPath;
            /**
             * A boxed Long, so it can be null. The int fields below default to 0 instead.
             */
            private Long id;
            private boolean isPraise;
            private boolean isSelf;
            private String mobile;
            private String nickname;
            private int praiseNum;
            private int rank;
            private int regionId;
            private int rideSumTime;
            private int uid;

            /**
             * The getter and the setter setBindRegion drop the field's "is" prefix. The isPraise
             * and isSelf accessors below keep it as isIsPraise and setIsPraise, so their
             * accessor-derived property names differ in form.
             */
            public boolean isBindRegion() {
                return isBindRegion;
            }

            public void setBindRegion(boolean bindRegion) {
                isBindRegion = bindRegion;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getCurrentUserId() {
                return currentUserId;
            }

            public void setCurrentUserId(String currentUserId) {
                this.currentUserId = currentUserId;
            }

            public String getHeadImgPath() {
                return headImgPath;
            }

            public void setHeadImgPath(String headImgPath) {
                this.headImgPath = headImgPath;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            /**
             * The doubled "is" comes from a boolean field whose own name already starts with "is".
             */
            public boolean isIsPraise() {
                return isPraise;
            }

            public void setIsPraise(boolean isPraise) {
                this.isPraise = isPraise;
            }

            public boolean isIsSelf() {
                return isSelf;
            }

            public void setIsSelf(boolean isSelf) {
                this.isSelf = isSelf;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public int getRegionId() {
                return regionId;
            }

            public void setRegionId(int regionId) {
                this.regionId = regionId;
            }

            public int getRideSumTime() {
                return rideSumTime;
            }

            public void setRideSumTime(int rideSumTime) {
                this.rideSumTime = rideSumTime;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }
        }

        /**
         * One entry of rideList. Its fields and accessors match SysUserRideBean's apart from the
         * two extra fields that class has.
         */
        public static class RideListBean {
            private String createTime;
            private String headImgPath;
            /**
             * A boxed Long that may be null, unlike the int rank and uid, which default to 0.
             */
            private Long id;
            private boolean isPraise;
            private boolean isSelf;
            private String mobile;
            private String nickname;
            private int praiseNum;
            private int rank;
            private int regionId;
            private int rideSumTime;
            private int uid;

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getHeadImgPath() {
                return headImgPath;
            }

            public void setHeadImgPath(String headImgPath) {
                this.headImgPath = headImgPath;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            public boolean isIsPraise() {
                return isPraise;
            }

            public void setIsPraise(boolean isPraise) {
                this.isPraise = isPraise;
            }

            public boolean isIsSelf() {
                return isSelf;
            }

            public void setIsSelf(boolean isSelf) {
                this.isSelf = isSelf;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getPraiseNum() {
                return praiseNum;
            }

            public void setPraiseNum(int praiseNum) {
                this.praiseNum = praiseNum;
            }

            public int getRank() {
                return rank;
            }

            public void setRank(int rank) {
                this.rank = rank;
            }

            public int getRegionId() {
                return regionId;
            }

            public void setRegionId(int regionId) {
                this.regionId = regionId;
            }

            public int getRideSumTime() {
                return rideSumTime;
            }

            public void setRideSumTime(int rideSumTime) {
                this.rideSumTime = rideSumTime;
            }

            public int getUid() {
                return uid;
            }

            public void setUid(int uid) {
                this.uid = uid;
            }
        }
    }
}
