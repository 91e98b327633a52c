/*
 * Raw list text plus the parsed InvestRecordInfo entries. The parsed list stays null until the
 * setter is called.
 */
package com.privetix.ppp.entity;

import java.util.List;

/**
 * 投资记录列表：list 为原始 JSON 文本
 */
public class InvestRecordPageInfo {
	private String list;
	private List<InvestRecordInfo> investRecordList;

	public String getList() {
		return list;
	}

	public List<InvestRecordInfo> getInvestRecordList() {
		return investRecordList;
	}

	public void setInvestRecordList(List<InvestRecordInfo> investRecordList) {
		this.investRecordList = investRecordList;
	}
}
