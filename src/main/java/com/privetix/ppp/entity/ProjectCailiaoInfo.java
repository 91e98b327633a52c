/*
 * One material image given as a URL and a title, both settable. It must be Serializable because
 * ProjectInfo, which is itself serialized, holds a list of these.
 */
package com.privetix.ppp.entity;

import java.io.Serializable;

/**
 * 项目材料图片
 */
public class ProjectCailiaoInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String imgURL;
	private String title;

	public String getImgURL() {
		return imgURL;
	}

	public void setImgURL(String imgURL) {
		this.imgURL = imgURL;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
