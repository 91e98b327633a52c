/*
 * Runs after the login delay and hands the stored login reply to the fragment's handler as message
 * 1001, which saves the user and loads the account.
 */
package com.privetix.ppp.fragment;

import android.os.Message;

import com.privetix.ppp.entity.BaseInfo;

class UserLoginDelayTask implements Runnable {
	final UserLoginCallback owner;
	private final BaseInfo info;

	UserLoginDelayTask(UserLoginCallback owner, BaseInfo info) {
		this.owner = owner;
		this.info = info;
	}

	@Override
	public void run() {
		Message msg = owner.fragment.handler.obtainMessage(1001);
		msg.obj = info;
		owner.fragment.handler.sendMessage(msg);
	}
}
