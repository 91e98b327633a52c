/*
 * Holds one order string from a recharge reply, readable only through its getter.
 */
package com.privetix.ppp.entity;

/**
 * 充值订单
 */
public class RechargeOrderInfo {
	private String order;

	public String getOrder() {
		return order;
	}
}
