/*
 * One banner entry stored as four raw strings. Because it is Serializable, it can be stored as an
 * Intent or Bundle extra.
 */
package com.privetix.ppp.entity;

import java.io.Serializable;

/**
 * 首页广告图
 */
public class BannerInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String type;
	private String pic_url;
	private String link_url;
	private String article_id;

	public String getType() {
		return type;
	}

	public String getPic_url() {
		return pic_url;
	}

	public String getLink_url() {
		return link_url;
	}

	public String getArticle_id() {
		return article_id;
	}
}
