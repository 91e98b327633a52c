/*
 * Holds an article's title, body and time as raw strings, readable only through getters.
 */
package com.privetix.ppp.entity;

/**
 * 文章
 */
public class ArticleInfo {
	private String title;
	private String content;
	private String add_time;

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getAdd_time() {
		return add_time;
	}
}
