package com.privetix.ppp.fragment;

/**
 * Shows the current userId and reloads its account info.
 */
class UserRefreshTask implements Runnable {
	final UserFragment fragment;

	UserRefreshTask(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		UserFragment.showUserId(fragment, fragment.userId);
		fragment.loadAccountInfo(fragment.userId);
	}
}
