/*
 * One withdrawal record holding id, order number, amount, time and status as raw strings. Because
 * it is Serializable, a record can be passed whole in a Bundle.
 */
package com.privetix.ppp.entity;

import java.io.Serializable;

/**
 * 提现记录
 */
public class WithdrawOrderInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String cash_order;
	private String cash_account;
	private String add_time;
	private String status;

	public String getId() {
		return id;
	}

	public String getCash_order() {
		return cash_order;
	}

	public String getCash_account() {
		return cash_account;
	}

	public String getAdd_time() {
		return add_time;
	}

	public String getStatus() {
		return status;
	}
}
