/*
 * Holds two account totals as raw strings. With no setters here, a new instance has both fields
 * null.
 */
package com.privetix.ppp.entity;

/**
 * 账户总览
 */
public class AccountTotalInfo {
	private String sum_invest_money;
	private String has_interest;

	public String getSum_invest_money() {
		return sum_invest_money;
	}

	public String getHas_interest() {
		return has_interest;
	}
}
