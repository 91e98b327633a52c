package com.privetix.ppp.entity;

/**
 * 支付渠道
 */
public class PaymentChannel {

	/**
	 * 易联支付
	 */
	public final static String YILIAN = "易联";
}
