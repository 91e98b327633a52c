/*
 * Carries the update-check reply as four raw strings with getters only. The update flags are plain
 * text and are not parsed here.
 */
package com.privetix.ppp.entity;

/**
 * 版本更新信息
 */
public class AppInfo {
	private String do_update;
	private String force_update;
	private String brief;
	private String url;

	public String getDo_update() {
		return do_update;
	}

	public String getForce_update() {
		return force_update;
	}

	public String getBrief() {
		return brief;
	}

	public String getUrl() {
		return url;
	}
}
