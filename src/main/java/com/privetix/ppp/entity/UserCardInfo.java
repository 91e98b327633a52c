/*
 * Card number and binding flag stored as raw strings. is_binding is text, not a boolean.
 */
package com.privetix.ppp.entity;

/**
 * 用户绑定的银行卡
 */
public class UserCardInfo {
	private String bank_card;
	private String is_binding;

	public String getBank_card() {
		return bank_card;
	}

	public String getIs_binding() {
		return is_binding;
	}
}
