/*
 * Plain holder for the member profile, from contact and identity fields through money, VIP state
 * and the steps of identity checks, with a getter and setter for each field.
 */
package com.welravel.bikehero.main.member.bean;

import java.util.Date;

/**
 * The member profile, kept by MyUtils.savaPesonData. authStatus "2" = identity passed;
 * authStep 2 = recharge next, 3 = identity next; countdownDays -1 = unlimited.
 */
public class MemberItemBean {
    private String mobile;
    private String nickname;
    private String headImgPath;
    private String name;
    private String idCard;
    /**
     * Balance and integral are boxed Doubles, so an absent value reads as null and unboxing it
     * throws.
     */
    private Double balance;
    private Double integral;
    /**
     * Upper-case field read through getVIP rather than isVIP; the setter takes the same name.
     */
    private boolean VIP;
    /**
     * Kept as a Date, not a string; how it is parsed depends on the code that fills this bean.
     */
    private Date vipExpiresIn;
    private String memberType;
    /**
     * Primitive int, so a profile without the value reads 0, which is different from the -1 case.
     */
    private int countdownDays;
    private boolean certify;
    private boolean skipCertify;
    private boolean updateMobile;
    /**
     * String compared against text values such as "2", while authStep just below is an int.
     */
    private String authStatus;
    private int authStep;
    /**
     * A boolean next to the String authStatus; the two are separate fields and nothing here keeps
     * them in step.
     */
    private boolean authStates;
    private String inviteCode;
    /**
     * Primitive int, so a missing value reads as 0.
     */
    private int unlockMaxNum;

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

    public String getHeadImgPath() {
        return headImgPath;
    }

    public void setHeadImgPath(String headImgPath) {
        this.headImgPath = headImgPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public Double getBalance() {
        return balance;
    }

    public void setBalance(Double balance) {
        this.balance = balance;
    }

    public Double getIntegral() {
        return integral;
    }

    public void setIntegral(Double integral) {
        this.integral = integral;
    }

    /**
     * Named getVIP rather than isVIP, unlike the other boolean getters in this class.
     */
    public boolean getVIP() {
        return VIP;
    }

    public void setVIP(boolean VIP) {
        this.VIP = VIP;
    }

    public Date getVipExpiresIn() {
        return vipExpiresIn;
    }

    public void setVipExpiresIn(Date vipExpiresIn) {
        this.vipExpiresIn = vipExpiresIn;
    }

    public String getMemberType() {
        return memberType;
    }

    public void setMemberType(String memberType) {
        this.memberType = memberType;
    }

    public int getCountdownDays() {
        return countdownDays;
    }

    public void setCountdownDays(int countdownDays) {
        this.countdownDays = countdownDays;
    }

    public boolean isCertify() {
        return certify;
    }

    public void setCertify(boolean certify) {
        this.certify = certify;
    }

    public boolean isSkipCertify() {
        return skipCertify;
    }

    public void setSkipCertify(boolean skipCertify) {
        this.skipCertify = skipCertify;
    }

    public boolean isUpdateMobile() {
        return updateMobile;
    }

    public void setUpdateMobile(boolean updateMobile) {
        this.updateMobile = updateMobile;
    }

    public String getAuthStatus() {
        return authStatus;
    }

    public void setAuthStatus(String authStatus) {
        this.authStatus = authStatus;
    }

    public int getAuthStep() {
        return authStep;
    }

    public void setAuthStep(int authStep) {
        this.authStep = authStep;
    }

    public boolean isAuthStates() {
        return authStates;
    }

    public void setAuthStates(boolean authStates) {
        this.authStates = authStates;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getUnlockMaxNum() {
        return unlockMaxNum;
    }

    public void setUnlockMaxNum(int unlockMaxNum) {
        this.unlockMaxNum = unlockMaxNum;
    }
}
