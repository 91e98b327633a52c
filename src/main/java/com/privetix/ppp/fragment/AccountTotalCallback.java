/*
 * Receives an account-total result and, only when it is non-null with result code 0, stores its
 * account total on the fragment and asks UserFragment to display it; any other result changes
 * nothing.
 */
package com.privetix.ppp.fragment;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

class AccountTotalCallback implements BaseInfoResultCallback {
	final UserFragment fragment;

	AccountTotalCallback(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		if (baseInfo != null) {
			if (AppUtils.getResultCode(baseInfo) == 0) {
				fragment.accountTotalInfo = baseInfo.getAccountTotalInfo();
				UserFragment.showAccountTotal(fragment, fragment.accountTotalInfo);
			}
		}
	}
}
