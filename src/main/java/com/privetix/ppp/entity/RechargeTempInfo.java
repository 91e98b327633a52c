/*
 * Mutable holder that collects recharge input as strings: type, amount, name, id number, card,
 * bank name and phone. Because it is Serializable, it can be put into an Intent and rebuilt on the
 * next screen. A fresh instance has every field null, so a screen that reads a value no earlier
 * step has set gets null.
 */
package com.privetix.ppp.entity;

import java.io.Serializable;

/**
 * 充值过程中在界面间传递的信息
 */
public class RechargeTempInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String type;
	private String rechargeMoney;
	private String realName;
	private String idnumber;
	private String bankCard;
	private String bankName;
	private String bankPhone;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRechargeMoney() {
		return rechargeMoney;
	}

	public void setRechargeMoney(String rechargeMoney) {
		this.rechargeMoney = rechargeMoney;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdnumber() {
		return idnumber;
	}

	public void setIdnumber(String idnumber) {
		this.idnumber = idnumber;
	}

	public String getBankCard() {
		return bankCard;
	}

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public String getBankPhone() {
		return bankPhone;
	}

	public void setBankPhone(String bankPhone) {
		this.bankPhone = bankPhone;
	}
}
