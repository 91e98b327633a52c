/*
 * Keeps two raw JSON texts and a parsed list for each: unUsed pairs with unUsedList, and overTime
 * pairs with overTimeList. Both lists have setters and start as null, so a list is absent until it
 * has been stored.
 */
package com.privetix.ppp.entity;

import java.util.List;

/**
 * 奖品列表：unUsed 为未使用、overTime 为已过期（原始 JSON 文本）
 */
public class PrizePageInfo {
	private String unUsed;
	private String overTime;
	private List<PrizeInfo> unUsedList;
	private List<PrizeInfo> overTimeList;

	public String getUnUsed() {
		return unUsed;
	}

	public String getOverTime() {
		return overTime;
	}

	public List<PrizeInfo> getUnUsedList() {
		return unUsedList;
	}

	public void setUnUsedList(List<PrizeInfo> unUsedList) {
		this.unUsedList = unUsedList;
	}

	public List<PrizeInfo> getOverTimeList() {
		return overTimeList;
	}

	public void setOverTimeList(List<PrizeInfo> overTimeList) {
		this.overTimeList = overTimeList;
	}
}
