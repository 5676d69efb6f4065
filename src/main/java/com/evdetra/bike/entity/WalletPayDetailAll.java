/*
 * Holds a page of wallet records: a total and a list of entries. Each entry is an immutable record
 * of one money movement, with its type codes, time, fee and order numbers.
 */
package com.evdetra.bike.entity;

import java.util.List;

/**
 * Reply of wallet/account/record: {total, orders:[...]}, fees in fen. orderType: 0 recharge,
 * 1 ride, 2 withdrawal, 3 deposit paid, 4 deposit refunded, 5 VIP; payType: 0 WeChat, 1 Alipay,
 * 4 wallet.
 */
public class WalletPayDetailAll {
    private long total;
    private List<WalletPayDetail> orders;

    public long getTotal() {
        return total;
    }

    public List<WalletPayDetail> getOrders() {
        return orders;
    }

    public static class WalletPayDetail {
        private long id;
        private String user;
        private String userType;
        private String vipType;
        private int orderType;
        private int payType;
        private String orderTime;
        /**
         * Boxed, so it can be null; unboxing a null fee throws. A fee of 250 is 2.50 yuan.
         */
        private Integer fee;
        private String orderNo;
        private String refundNo;

        /**
         * Ten positional arguments, with several Strings in a row (orderTime, orderNo, refundNo),
         * so a swap compiles without complaint.
         */
        public WalletPayDetail(long id, String user, String userType, String vipType, int orderType,
                               int payType, String orderTime, Integer fee, String orderNo, String refundNo) {
            this.id = id;
            this.user = user;
            this.userType = userType;
            this.vipType = vipType;
            this.orderType = orderType;
            this.payType = payType;
            this.orderTime = orderTime;
            this.fee = fee;
            this.orderNo = orderNo;
            this.refundNo = refundNo;
        }

        public long getId() {
            return id;
        }

        public String getUser() {
            return user;
        }

        public String getUserType() {
            return userType;
        }

        public String getVipType() {
            return vipType;
        }

        public int getOrderType() {
            return orderType;
        }

        public int getPayType() {
            return payType;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public Integer getFee() {
            return fee;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getRefundNo() {
            return refundNo;
        }

        @Override
        public String toString() {
            // Leaves out user, userType, vipType and refundNo.
            return "WalletPayDetail{" + "id=" + id + ", orderType=" + orderType + ", payType=" + payType
                    + ", orderTime=" + orderTime + ", fee=" + fee + ", orderNo=" + orderNo + '}';
        }
    }
}
