/*
 * Three Chinese product-line names; they match three BorrowListFragment tab titles.
 */
package com.privetix.ppp.entity;

/**
 * 产品类型
 */
public class ProductType {

	public static String SUYING = "速盈";
	public static String WENYING = "稳盈";
	public static String BAOYING = "保盈";
}
