package com.privetix.ppp.fragment;

/**
 * Loads the current user's info and account info.
 */
class UserRefreshTask implements Runnable {
	final UserFragment fragment;

	UserRefreshTask(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		UserFragment.loadUserInfo(fragment, fragment.userId);
		fragment.loadAccountInfo(fragment.userId);
	}
}
