/*
 * Keeps the withdraw amount in money form while typing: at most two decimals, a lone dot becomes
 * "0.", and a leading 0 allows only a dot next.
 */
package com.privetix.ppp.ui;

import android.text.Editable;
import android.text.TextWatcher;

//提现金额改变监听
class WithdrawAmountWatcher implements TextWatcher {
	
	final WithdrawActivity activity;
	
	WithdrawAmountWatcher(WithdrawActivity activity){
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().contains(".")) {
			// Example: "12.345" has 6-1-2 = 3 digits after the dot, so it is cut to "12.34".
			if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
				s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
				activity.moneyEdit.setText(s);
				activity.moneyEdit.setSelection(s.length());
			}
		}
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			activity.moneyEdit.setText(s);
			activity.moneyEdit.setSelection(2);
		}
		// Example: "05" becomes "0" with the cursor at 1, while "0.5" is kept.
		if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				activity.moneyEdit.setText(s.subSequence(0, 1));
				activity.moneyEdit.setSelection(1);
				return;
			}
		}
	}
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}
	@Override
	public void afterTextChanged(Editable s) {
	}
}
