/*
 * Receives the RMB account result. On a non-null result with code 0 it sets the fragment's
 * rmbLoaded flag, stores the account info and has UserFragment show it; otherwise it does nothing.
 */
package com.privetix.ppp.fragment;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

class RmbAccountCallback implements BaseInfoResultCallback {
	final UserFragment fragment;

	RmbAccountCallback(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		if (baseInfo != null) {
			if (AppUtils.getResultCode(baseInfo) == 0) {
				fragment.rmbLoaded = true;
				fragment.rmbAccountInfo = baseInfo.getRmbAccountInfo();
				UserFragment.showRmbAccount(fragment, fragment.rmbAccountInfo);
			}
		}
	}
}
