/*
 * Pairs the raw list text with a parsed ExperienceInfo list. Only the parsed list can be set here,
 * and it is null until set.
 */
package com.privetix.ppp.entity;

import java.util.List;

/**
 * 体验金列表：list 为原始 JSON 文本
 */
public class ExperiencePageInfo {
	private String list;
	private List<ExperienceInfo> experienceList;

	public String getList() {
		return list;
	}

	public List<ExperienceInfo> getExperienceList() {
		return experienceList;
	}

	public void setExperienceList(List<ExperienceInfo> experienceList) {
		this.experienceList = experienceList;
	}
}
