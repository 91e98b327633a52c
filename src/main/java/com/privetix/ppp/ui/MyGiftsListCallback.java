/*
 * Splits a gifts list reply into expired and unused prize lists and hands both to the activity.
 * The loading dialog is closed first, whatever the reply.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.PrizeInfo;
import com.privetix.ppp.entity.PrizePageInfo;
import com.privetix.ppp.util.AppUtils;

import java.util.List;

class MyGiftsListCallback implements BaseInfoResultCallback {
	final MyGiftsActivity activity;

	MyGiftsListCallback(MyGiftsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}

		// A null reply or a non-zero code leaves the lists untouched and shows no message.
		if (baseInfo != null) {
			if (AppUtils.getResultCode(baseInfo) == 0) {
				PrizePageInfo prizePageInfo = baseInfo.getmPrizePageInfo();

				// expired
				List<PrizeInfo> invalidList = prizePageInfo.getOverTimeList();
				// not used
				List<PrizeInfo> validList = prizePageInfo.getUnUsedList();
				// The argument order is the expired list first, then the unused list.
				activity.distributePrizes(invalidList, validList);
			}
		}
	}
}
