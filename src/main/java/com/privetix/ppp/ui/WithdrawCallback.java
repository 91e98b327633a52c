/*
 * Handles the withdrawal reply: it closes the loading dialog, then on code 0 opens the success
 * screen with the requested amount as "withdraw_money" and finishes the withdraw screen; other
 * codes show the server message.
 */
package com.privetix.ppp.ui;

import android.content.Intent;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

// 提现回调
class WithdrawCallback implements BaseInfoResultCallback {

	private final String withdrawMoney;
	final WithdrawActivity activity;

	WithdrawCallback(WithdrawActivity activity, String withdrawMoney) {
		this.activity = activity;
		this.withdrawMoney = withdrawMoney;
	}

	@Override
	public void back(BaseInfo result) {
		activity.loadingDialog.dismiss();
		// A null reply only closes the dialog, with no message.
		if (result != null) {
			int resultCode = AppUtils.getResultCode(result);
			if (resultCode == 0) {
				Intent intent = new Intent(activity, WithdrawSuccessActivity.class);
				intent.putExtra("withdraw_money", withdrawMoney);
				activity.startActivity(intent);
				activity.finish();
			} else {
				ToastUtils.toastShort(activity, result.getMsg());
			}
		}
	}
}
