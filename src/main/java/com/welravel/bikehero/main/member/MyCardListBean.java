/*
 * Holds the reply listing the member's bought cards; each MyCardListData describes one card by
 * status, type, remaining count, image, city, name, end time and two prices.
 */
package com.welravel.bikehero.main.member;

import com.welravel.bikehero.api.BaseBean;
import java.util.List;

/**
 * The member's bought cards.
 */
public class MyCardListBean extends BaseBean {
    /**
     * Has no setter; isSuccess and getSuccess both return it.
     */
    private boolean success;
    private String error;
    private String error_description;
    /**
     * MemberListActivity.setListData dereferences this list without a null check.
     */
    private List<MyCardListData> items;

    public List<MyCardListData> getItems() {
        return items;
    }

    public void setItems(List<MyCardListData> items) {
        this.items = items;
    }

    /**
     * One bought card as one row of the card list.
     */
    public static class MyCardListData {
        /**
         * Primitive int code; this class gives it no meaning, and a missing value reads as 0.
         */
        private int status;
        /**
         * Primitive int, so a card without the value reads as 0 rather than null.
         */
        private int surplusNum;
        private String imgUrl;
        private String cityRegionName;
        /**
         * Int code passed through as it is; nothing here turns it into a card kind.
         */
        private int type;
        private String vipCardName;
        private boolean delayCard;
        /**
         * Kept as the raw string; no date parsing happens in this class.
         */
        private String endTime;
        /**
         * Plain doubles with no rounding, so any money formatting is left to the code that shows
         * them.
         */
        private double discountPrice;
        private double costPrice;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getSurplusNum() {
            return surplusNum;
        }

        public void setSurplusNum(int surplusNum) {
            this.surplusNum = surplusNum;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getCityRegionName() {
            return cityRegionName;
        }

        public void setCityRegionName(String cityRegionName) {
            this.cityRegionName = cityRegionName;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getVipCardName() {
            return vipCardName;
        }

        public void setVipCardName(String vipCardName) {
            this.vipCardName = vipCardName;
        }

        public boolean isDelayCard() {
            return delayCard;
        }

        public void setDelayCard(boolean delayCard) {
            this.delayCard = delayCard;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public double getCostPrice() {
            return costPrice;
        }

        public void setCostPrice(double costPrice) {
            this.costPrice = costPrice;
        }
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
