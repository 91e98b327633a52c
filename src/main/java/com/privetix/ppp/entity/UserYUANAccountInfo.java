/*
 * use_coin, frozen_coin and collection_coin are held as raw strings, and none of them are parsed
 * here.
 */
package com.privetix.ppp.entity;

/**
 * 用户元金币账户
 */
public class UserYUANAccountInfo {
	private String use_coin;
	private String frozen_coin;
	private String collection_coin;

	public String getUse_coin() {
		return use_coin;
	}

	public String getFrozen_coin() {
		return frozen_coin;
	}

	public String getCollection_coin() {
		return collection_coin;
	}
}
