/*
 * Keys that identify SMS templates for registration, recovery of the login and trading passwords,
 * registration success and investment success; each is a static String that is not final.
 */
package com.privetix.ppp.entity;

public class SmsTemplate {

	/**
	 * 注册短信
	 */
	public static String SMS_REGISTER = "register_code";
	/**
	 * 找回登陆密码
	 */
	public static String SMS_FORGET_PASSWORD = "app_forget_pwd";
	/**
	 * 找回交易密码
	 */
	public static String SMS_GETBACK_DEAL_PASSWORD = "forgot_trading_pwd";
	/**
	 * 注册成功短信
	 */
	public static String SMS_REGISTER_SUCCESS = "register_success";
	/**
	 * 投资成功短信
	 */
	public static String SMS_INVEST_SUCCESS = "invest_success";
}
