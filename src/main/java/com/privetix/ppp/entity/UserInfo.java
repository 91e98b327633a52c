/*
 * Profile record holding ids, names, phone, id number, codes, address and the two password fields
 * as raw strings. It is read through getters only, with no setters. Because it is Serializable,
 * the whole record can be stored as an Intent or Bundle extra.
 */
package com.privetix.ppp.entity;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private String id;
	private String user_name;
	private String phone;
	private String real_name;
	private String id_number;
	private String hf_user_id;
	private String promoted_code;
	private String password;
	private String deal_pwd;
	private String address;

	public String getId() {
		return id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getPhone() {
		return phone;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getId_number() {
		return id_number;
	}

	public String getHf_user_id() {
		return hf_user_id;
	}

	public String getPromoted_code() {
		return promoted_code;
	}

	public String getPassword() {
		return password;
	}

	public String getDeal_pwd() {
		return deal_pwd;
	}

	public String getAddress() {
		return address;
	}
}
