/*
 * One invited user whose two amount fields can be rewritten. Its natural order puts the largest
 * all_account first, so sorting a list of these ranks users by total.
 */
package com.privetix.ppp.entity;

import java.io.Serializable;

/**
 * 邀请的用户，按总收益排序
 */
public class ExtensionUserInfo implements Serializable, Comparable<ExtensionUserInfo> {
	private static final long serialVersionUID = 1L;

	private String id;
	private String phone;
	private String reg_time;
	private String all_account;
	private String has_account;

	public String getId() {
		return id;
	}

	public String getPhone() {
		return phone;
	}

	public String getReg_time() {
		return reg_time;
	}

	public String getAll_account() {
		return all_account;
	}

	public void setAll_account(String all_account) {
		this.all_account = all_account;
	}

	public String getHas_account() {
		return has_account;
	}

	public void setHas_account(String has_account) {
		this.has_account = has_account;
	}

	/**
	 * 按总收益 all_account 从高到低排序；不是数字的按 0 算。
	 */
	@Override
	public int compareTo(ExtensionUserInfo another) {
		// The arguments are swapped to get descending order. For example, "12.5" sorts before "3".
		// A null or non-numeric value counts as 0, so it lands after positive totals and before
		// negative ones.
		return Double.compare(amount(another.all_account), amount(all_account));
	}

	private static double amount(String value) {
		try {
			return Double.parseDouble(value);
		} catch (Exception e) {
			return 0;
		}
	}
}
