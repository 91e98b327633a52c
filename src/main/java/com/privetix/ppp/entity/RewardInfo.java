/*
 * A reward's code and money amount as raw strings, readable only through getters.
 */
package com.privetix.ppp.entity;

/**
 * 奖品的奖励内容
 */
public class RewardInfo {
	private String code;
	private String money;

	public String getCode() {
		return code;
	}

	public String getMoney() {
		return money;
	}
}
