/*
 * Raw list text plus the parsed WithdrawOrderInfo entries. The parsed list is null until it is
 * set.
 */
package com.privetix.ppp.entity;

import java.util.List;

/**
 * 提现记录列表：list 为原始 JSON 文本
 */
public class WithdrawOrderPageInfo {
	private String list;
	private List<WithdrawOrderInfo> orderList;

	public String getList() {
		return list;
	}

	public List<WithdrawOrderInfo> getOrderList() {
		return orderList;
	}

	public void setOrderList(List<WithdrawOrderInfo> orderList) {
		this.orderList = orderList;
	}
}
