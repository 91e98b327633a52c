/*
 * Pairs the raw list text with a parsed banner list. Only the parsed list has a setter, so it
 * stays null until something sets it.
 */
package com.privetix.ppp.entity;

import java.util.List;

/**
 * 广告图列表：list 为原始 JSON 文本
 */
public class BannerPageInfo {
	private String list;
	private List<BannerInfo> bannerList;

	public String getList() {
		return list;
	}

	public List<BannerInfo> getBannerList() {
		return bannerList;
	}

	public void setBannerList(List<BannerInfo> bannerList) {
		this.bannerList = bannerList;
	}
}
