/*
 * Applies to the unverified recharge amount field the same rules as the verified field: at most
 * two decimals, a lone dot becomes "0.", and a leading zero may only be followed by a dot.
 */
package com.privetix.ppp.ui;

import android.text.Editable;
import android.text.TextWatcher;

class RechargeUnverifyAmountWatcher implements TextWatcher {
	final RechargeActivity activity;

	RechargeUnverifyAmountWatcher(RechargeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().contains(".")) {
			if (s.length() - 1 - s.toString().indexOf(".") > 2) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 3);
				activity.unverifyMoneyEdit.setText(s);
				// s now holds the cut text, so the checks below see the shortened value.
				activity.unverifyMoneyEdit.setSelection(s.length());
			}
		}

		if (s.toString().trim().substring(0).equals(".")) {
			// Example: typing "." gives "0." with the cursor at index 2, after the dot.
			s = "0" + s;
			activity.unverifyMoneyEdit.setText(s);
			activity.unverifyMoneyEdit.setSelection(2);
		}

		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				activity.unverifyMoneyEdit.setText(s.subSequence(0, 1));
				activity.unverifyMoneyEdit.setSelection(1);
				return;
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
