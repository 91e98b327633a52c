/*
 * A mutable pair of bank name and prompt text. Both fields have setters, so callers can fill an
 * instance directly.
 */
package com.privetix.ppp.entity;

/**
 * 银行及其限额说明
 */
public class BankInfo {
	private String bankname;
	private String bankPrompt;

	public String getBankname() {
		return bankname;
	}

	public void setBankname(String bankname) {
		this.bankname = bankname;
	}

	public String getBankPrompt() {
		return bankPrompt;
	}

	public void setBankPrompt(String bankPrompt) {
		this.bankPrompt = bankPrompt;
	}
}
