/*
 * Final holder class for one global compile-time flag, DEBUG, fixed to false.
 */
package com.privetix.app;

/**
 * 应用程序配置类：用于全局配置
 */
public final class AppConfig {

	public final static boolean DEBUG = false;

}
