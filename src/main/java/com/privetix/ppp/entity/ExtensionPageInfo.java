/*
 * Holds two raw JSON texts and the two lists parsed from them. list pairs with incomeInfoList, and
 * user_list pairs with userInfoList. Only the parsed lists have setters, so each list stays null
 * until it is set, even when its raw text is present.
 */
package com.privetix.ppp.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 推广数据：list 为收益记录、user_list 为邀请的用户（原始 JSON 文本）
 */
public class ExtensionPageInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String list;
	private String user_list;
	private List<ExtensionIncomeInfo> incomeInfoList;
	private List<ExtensionUserInfo> userInfoList;

	public String getList() {
		return list;
	}

	public String getUser_list() {
		return user_list;
	}

	public List<ExtensionIncomeInfo> getIncomeInfoList() {
		return incomeInfoList;
	}

	public void setIncomeInfoList(List<ExtensionIncomeInfo> incomeInfoList) {
		this.incomeInfoList = incomeInfoList;
	}

	public List<ExtensionUserInfo> getUserInfoList() {
		return userInfoList;
	}

	public void setUserInfoList(List<ExtensionUserInfo> userInfoList) {
		this.userInfoList = userInfoList;
	}
}
