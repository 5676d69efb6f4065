/*
 * Holds five strings set together through the five-argument constructor. The no-argument
 * constructor leaves each one null, and the class has no getters or setters.
 */
package com.evdetra.dto;

public class InnerAliUnifiedOrder {
	private String subject;
	private String out_trade_no;
	private String total_amount;
	private String product_code;
	private String notify_url;
	public InnerAliUnifiedOrder(String subject, String out_trade_no, String total_amount, String product_code,
			String notify_url) {
		super();
		this.subject = subject;
		this.out_trade_no = out_trade_no;
		this.total_amount = total_amount;
		this.product_code = product_code;
		this.notify_url = notify_url;
	}
	public InnerAliUnifiedOrder() {
		super();
	}

	
}
