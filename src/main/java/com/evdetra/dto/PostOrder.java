/*
 * Carries six indexed values as a Serializable msgpack message: order id and bike number as
 * strings, then length, total time, total fee and account balance as ints. The int fields default
 * to 0, so a decoded 0 and an unset field look the same. toString prints all six.
 */
package com.evdetra.dto;

import java.io.Serializable;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

@Message
public class PostOrder implements Serializable{
	@Index(0)
	private String orderId;//	订单流水
	@Index(1)
	private String bikeNo;//	车编号
	@Index(2)
	private int length;//	骑行里程（磅秘）
	@Index(3)
	private int totalTime;//	骑行时间
	@Index(4)
	private int totalFee;//骑行开销
	/**
	 * accountBalance takes index 5, after the fee, even though its getter and setter come first in
	 * the source. The index, not the source order, sets its packed position.
	 */
	@Index(5)
	private int accountBalance;

	public int getAccountBalance() {
		return accountBalance;
	}

	public void setAccountBalance(int accountBalance) {
		this.accountBalance = accountBalance;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getBikeNo() {
		return bikeNo;
	}

	public void setBikeNo(String bikeNo) {
		this.bikeNo = bikeNo;
	}

	public int getLength() {
		return length;
	}

	public void setLength(int length) {
		this.length = length;
	}

	public int getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	public int getTotalFee() {
		return totalFee;
	}

	public void setTotalFee(int totalFee) {
		this.totalFee = totalFee;
	}

	@Override
	public String toString() {
		return "PostOrder [orderId=" + orderId + ", bikeNo=" + bikeNo + ", length=" + length + ", totalTime="
				+ totalTime + ", totalFee=" + totalFee + ", accountBalance=" + accountBalance + "]";
	}

	

}
