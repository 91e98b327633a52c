/*
 * Holds the Chinese label strings used as back-office review states.
 */
package com.privetix.ppp.entity;

/**
 * 后台审批状态
 */
public class AuditStatus {

	public static final String SHENHEZHONG="审核中";
	public static final String SUCCESS="成功";
}
