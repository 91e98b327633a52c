/*
 * Holds two fixed marker strings; compare results with them using equals, because their text
 * matters, not object identity.
 */
package com.privetix.ppp.util;

/**
 * 任务结果标记：FAILE 为没有拿到服务器应答，ERROR 为请求或解析中出错
 */
public class StatusStrings {
	public static final String FAILE = "FAILE";
	public static final String ERROR = "ERROR";
}
