/*
 * One income record as three raw strings. The amounts stay as text, so any arithmetic on
 * all_account or has_account first needs the caller to parse them.
 */
package com.privetix.ppp.entity;

import java.io.Serializable;

/**
 * 推广收益记录
 */
public class ExtensionIncomeInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String invest_user_id;
	private String all_account;
	private String has_account;

	public String getInvest_user_id() {
		return invest_user_id;
	}

	public String getAll_account() {
		return all_account;
	}

	public String getHas_account() {
		return has_account;
	}
}
