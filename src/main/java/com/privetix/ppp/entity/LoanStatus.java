/*
 * Four Chinese labels for the funding and repayment stage of a listing.
 */
package com.privetix.ppp.entity;

/**
 * 标的状态
 */
public class LoanStatus {

	public static String NOFULL = "未满标";
	public static String FULLED = "已满标";
	public static String LOAN = "已放款";
	public static String REPAYED = "已还款";
}
