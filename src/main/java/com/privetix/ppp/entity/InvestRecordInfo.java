/*
 * One investment record as four raw strings. Because it is Serializable, it can be stored in a
 * Bundle, and money stays as text until a caller parses it.
 */
package com.privetix.ppp.entity;

import java.io.Serializable;

/**
 * 投资记录
 */
public class InvestRecordInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String borrow_id;
	private String user_name;
	private String money;
	private String add_time;

	public String getBorrow_id() {
		return borrow_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getMoney() {
		return money;
	}

	public String getAdd_time() {
		return add_time;
	}
}
