/*
 * Fills the bid screen's balance text with the usable amount from an account reply. A null reply
 * or a nonzero result code leaves the text as it was.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.UserRMBAccountInfo;
import com.privetix.ppp.util.AppUtils;

class BidAccountBalanceCallback implements Callbacks.BaseInfoResultCallback {
	
	final BidActivity activity;

	BidAccountBalanceCallback(BidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo info) {
		
		// A result code of 0 means success, and every other code is ignored.
		if (info != null && AppUtils.getResultCode(info) == 0) {
			UserRMBAccountInfo account = info.getRmbAccountInfo();
			activity.userBalanceText.setText(account.getUse_money());
		}
		
	}

}
