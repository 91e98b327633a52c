/*
 * Stores the coin account from a successful reply on the activity and shows its usable coins. A
 * null or failed reply leaves both unchanged.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

class BidYuanAccountCallback implements Callbacks.BaseInfoSaveCallback {
	
	final BidActivity activity;

	BidYuanAccountCallback(BidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo info) {
		
		if (info != null && AppUtils.getResultCode(info) == 0) {
			activity.userYuanAccount = info.getYuanAccountInfo();
			// A successful reply without account info still sets the field to null but leaves the
			// text as it was.
			if (activity.userYuanAccount != null) {
				activity.balanceYjbText.setText(activity.userYuanAccount.getUse_coin());
			}
		}
		
	}

}
