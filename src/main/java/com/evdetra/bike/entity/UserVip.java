/*
 * Holds a user lookup result: a result code string and nested account details such as balance,
 * deposit, VIP time, type and deadline, and deposit-use count. AccountEntity is a non-static inner
 * class, so each instance belongs to an enclosing UserVip and cannot be created with a plain new
 * outside one. Every field has a getter and setter pair.
 */
package com.evdetra.bike.entity;

public class UserVip {

    private String result; //  0：用户不存在  1：存在  2：注册用户
    /**
     * Stays null until setAccount is called; nothing here links it to the result code.
     */
    private AccountEntity account;

    public void setResult(String result) {
        this.result = result;
    }

    public void setAccount(AccountEntity account) {
        this.account = account;
    }

    public String getResult() {
        return result;
    }

    public AccountEntity getAccount() {
        return account;
    }

    /**
     * Each field here has a getter and setter; only depositTimes is a primitive.
     */
    public class AccountEntity {

        /**
         * Amounts and times are kept as strings, so empty or non-numeric text reaches callers
         * unchanged and any parsing happens there.
         */
        private String balance;  // 用户余额
        private String userType;
        private String vipTime; // vip时长
        private String createTime;
        private String deposit; // 押金 0 为 未支付 200 为 已支付
        private String user; // 账号
        private String depositTime;
        private String vipFee;
        /**
         * The only int field, so it reads 0 rather than null when absent.
         */
        private int depositTimes; //使用押金次数
        private String vipDeadTime; //vip 截至时间
        private String vipType;

        public String getVipType() {
            return vipType;
        }

        public void setVipType(String vipType) {
            this.vipType = vipType;
        }

        public int getDepositTimes() {
            return depositTimes;
        }

        public void setDepositTimes(int depositTimes) {
            this.depositTimes = depositTimes;
        }

        public String getUserType() {
            return userType;
        }

        public void setUserType(String userType) {
            this.userType = userType;
        }

        public String getVipTime() {
            return vipTime;
        }

        public void setVipTime(String vipTime) {
            this.vipTime = vipTime;
        }

        public String getVipDeadTime() {
            return vipDeadTime;
        }

        public void setVipDeadTime(String vipDeadTime) {
            this.vipDeadTime = vipDeadTime;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDeposit(String deposit) {
            this.deposit = deposit;
        }

        public void setUser(String user) {
            this.user = user;
        }

        public void setDepositTime(String depositTime) {
            this.depositTime = depositTime;
        }

        public void setVipFee(String vipFee) {
            this.vipFee = vipFee;
        }

        public String getBalance() {
            return balance;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDeposit() {
            return deposit;
        }

        public String getUser() {
            return user;
        }

        public String getDepositTime() {
            return depositTime;
        }

        public String getVipFee() {
            return vipFee;
        }
    }
}
