/*
 * One usable balance as a raw string, exposed only through its getter.
 */
package com.privetix.ppp.entity;

/**
 * 用户人民币账户
 */
public class UserRMBAccountInfo {
	private String use_money;

	public String getUse_money() {
		return use_money;
	}
}
