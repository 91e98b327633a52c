/*
 * Shows the account info from a reply on the MyYuanMoney screen when AppUtils reports result code
 * 0; any other code leaves the screen unchanged.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoSaveCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

class MyYuanMoneyCallback implements BaseInfoSaveCallback {
	final MyYuanMoneyActivity activity;

	MyYuanMoneyCallback(MyYuanMoneyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo baseInfo) {

		if (AppUtils.getResultCode(baseInfo) == 0) {
			activity.showAccountInfo(baseInfo.getYuanAccountInfo());
		}
	}
}
