/*
 * Keeps the verified recharge amount field in money form as the user types. It allows at most two
 * decimals, turns a lone dot into "0.", and drops any digit typed after a leading zero.
 */
package com.privetix.ppp.ui;

import android.text.Editable;
import android.text.TextWatcher;

class RechargeAmountWatcher implements TextWatcher {
	final RechargeActivity activity;

	RechargeAmountWatcher(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().contains(".")) {
			// Example: "12.345" has its dot at index 2, so 6-1-2 = 3 digits follow it and the text
			// is cut to "12.34".
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				activity.verifyMoneyEdit.setText(s);
				activity.verifyMoneyEdit.setSelection(s.length());
			}
		}

		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			activity.verifyMoneyEdit.setText(s);
			activity.verifyMoneyEdit.setSelection(2);
		}

		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				// Example: "05" is reset to "0", while "0.5" passes because its second character
				// is the dot.
				activity.verifyMoneyEdit.setText(s.subSequence(0, 1));
				activity.verifyMoneyEdit.setSelection(1);
				return;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
