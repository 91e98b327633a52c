/*
 * Reply callback that accepts any reply, including null, and does nothing with it.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.entity.BaseInfo;

class EmptyBidCallback implements Callbacks.BaseInfoResultCallback {
	
	final BidActivity activity;

	EmptyBidCallback(BidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo info) {
		
	}

}
