/*
 * When the amount field loses focus, checks the typed whole-number amount against the shown
 * balance, the 100-unit step and the product's remaining amount, and shows a toast for each rule
 * that fails.
 */
package com.privetix.ppp.ui;

import android.view.View;

import com.privetix.ppp.util.ToastUtils;

class BidAmountFocusListener implements View.OnFocusChangeListener {
	
	final BidActivity activity;

	BidAmountFocusListener(BidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			String countNum = activity.investEditText.getText().toString();
			try {
				// Both limits are read from on-screen text, so they are only as current as the
				// callbacks that last set them.
				double balance = Double.parseDouble(activity.userBalanceText.getText().toString());
				int num = Integer.parseInt(countNum);
				
				// The checks don't stop at the first failure, so an amount of 150 above the
				// balance shows both the balance toast and the step toast.
				if (num > balance) {
					ToastUtils.toastLong(activity, "账户余额不足");
				}
				if (num == 0) {
					ToastUtils.toastLong(activity, "投资金额不能为0");
				} else if (num % 100 != 0) {
					ToastUtils.toastLong(activity, "投资金额必须为100的整数倍");
				}
				
				if (num > Double.parseDouble(activity.borrowBalanceText.getText().toString())) {
					ToastUtils.toastLong(activity, "标的剩余可投金额不足");
				}
				
			} catch (Exception e) {
				// non-numeric input is ignored here
			}
		}
	}

}
