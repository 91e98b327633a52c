/*
 * Raw list text plus the parsed entries that FundsYilianDetailsFragment.showDetails passes to its
 * adapter. The parsed list is null until it is set.
 */
package com.privetix.ppp.entity;

import java.util.List;

/**
 * 资金明细列表：list 为原始 JSON 文本
 */
public class FundsDetailsPageInfo {
	private String list;
	private List<FundsDetailsInfo> fundsDetailsList;

	public String getList() {
		return list;
	}

	public List<FundsDetailsInfo> getFundsDetailsList() {
		return fundsDetailsList;
	}

	public void setFundsDetailsList(List<FundsDetailsInfo> fundsDetailsList) {
		this.fundsDetailsList = fundsDetailsList;
	}
}
