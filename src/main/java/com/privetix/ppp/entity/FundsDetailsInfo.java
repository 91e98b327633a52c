/*
 * One ledger entry of four raw strings, readable only through getters.
 */
package com.privetix.ppp.entity;

/**
 * 资金明细记录
 */
public class FundsDetailsInfo {
	private String money;
	private String use_money;
	private String remark;
	private String add_time;

	public String getMoney() {
		return money;
	}

	public String getUse_money() {
		return use_money;
	}

	public String getRemark() {
		return remark;
	}

	public String getAdd_time() {
		return add_time;
	}
}
