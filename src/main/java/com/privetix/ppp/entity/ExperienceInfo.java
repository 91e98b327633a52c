/*
 * One selectable entry with id, title and status as raw strings. The adapter shows the title and
 * status in each row.
 */
package com.privetix.ppp.entity;

/**
 * 可用于投资的体验金
 */
public class ExperienceInfo {
	private String id;
	private String active_title;
	private String status;

	public String getId() {
		return id;
	}

	public String getActive_title() {
		return active_title;
	}

	public String getStatus() {
		return status;
	}
}
