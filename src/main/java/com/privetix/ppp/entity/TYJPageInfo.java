/*
 * Raw list text plus the parsed TYJInfo entries. The parsed list is null until it is set.
 */
package com.privetix.ppp.entity;

import java.util.List;

/**
 * 体验金列表：list 为原始 JSON 文本
 */
public class TYJPageInfo {
	private String list;
	private List<TYJInfo> tyjList;

	public String getList() {
		return list;
	}

	public List<TYJInfo> getTyjList() {
		return tyjList;
	}

	public void setTyjList(List<TYJInfo> tyjList) {
		this.tyjList = tyjList;
	}
}
