/*
 * One entry holding an amount, a required investment, an end time and a status, all as raw
 * strings. Nothing here parses or compares them.
 */
package com.privetix.ppp.entity;

/**
 * 体验金
 */
public class TYJInfo {
	private String account;
	private String need_invest_money;
	private String end_time;
	private String status;

	public String getAccount() {
		return account;
	}

	public String getNeed_invest_money() {
		return need_invest_money;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getStatus() {
		return status;
	}
}
