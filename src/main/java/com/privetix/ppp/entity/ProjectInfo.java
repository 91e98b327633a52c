/*
 * Project details stored as raw text fields plus a list of material images. The list is declared
 * as an ArrayList, which is Serializable, so the whole object can be serialized with its list
 * included.
 */
package com.privetix.ppp.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 项目详情
 */
public class ProjectInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String introduced;
	private String capital;
	private String repay_from;
	private String measures;
	private String invest_point;
	private String materials;
	private String imgs_name;
	private ArrayList<ProjectCailiaoInfo> cailiaoList;

	public String getIntroduced() {
		return introduced;
	}

	public String getCapital() {
		return capital;
	}

	public String getRepay_from() {
		return repay_from;
	}

	public String getMeasures() {
		return measures;
	}

	public String getInvest_point() {
		return invest_point;
	}

	public String getMaterials() {
		return materials;
	}

	public String getImgs_name() {
		return imgs_name;
	}

	public ArrayList<ProjectCailiaoInfo> getCailiaoList() {
		return cailiaoList;
	}

	/**
	 * Copies the given list into a new ArrayList, so later changes to the caller's list don't
	 * reach this object. A null argument throws NullPointerException.
	 */
	public void setCailiaoList(List<ProjectCailiaoInfo> cailiaoList) {
		this.cailiaoList = new ArrayList<ProjectCailiaoInfo>(cailiaoList);
	}
}
