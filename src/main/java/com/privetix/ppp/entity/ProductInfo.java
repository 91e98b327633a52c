/*
 * One product whose ids, name, rates, amounts, repayment text and flags are all kept as raw
 * strings and exposed only through getters. Because it is Serializable, a whole product can be put
 * into an Intent or Bundle. id and project_id are separate fields. Flags such as is_TYJ and
 * is_coin are strings, so any check on them is a string comparison.
 */
package com.privetix.ppp.entity;

import java.io.Serializable;

/**
 * 理财产品
 */
public class ProductInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String project_id;
	private String borrow_name;
	private String borrow_type;
	private String interest_rate;
	private String invest_horizon;
	private String total_money;
	private String invest_money;
	private String bite;
	private String repay_way;
	private String money_status;
	private String is_TYJ;
	private String is_coin;

	public String getId() {
		return id;
	}

	public String getProject_id() {
		return project_id;
	}

	public String getBorrow_name() {
		return borrow_name;
	}

	public String getBorrow_type() {
		return borrow_type;
	}

	public String getInterest_rate() {
		return interest_rate;
	}

	public String getInvest_horizon() {
		return invest_horizon;
	}

	public String getTotal_money() {
		return total_money;
	}

	public String getInvest_money() {
		return invest_money;
	}

	public String getBite() {
		return bite;
	}

	public String getRepay_way() {
		return repay_way;
	}

	public String getMoney_status() {
		return money_status;
	}

	public String getIs_TYJ() {
		return is_TYJ;
	}

	public String getIs_coin() {
		return is_coin;
	}
}
