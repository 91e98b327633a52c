/*
 * On each edit of the amount field, recomputes the expected interest and the coin usage. It resets
 * the interest text to 0.00 when that fails.
 */
package com.privetix.ppp.ui;

import android.text.Editable;
import android.text.TextWatcher;

class BidAmountTextWatcher implements TextWatcher {
	
	final BidActivity activity;

	BidAmountTextWatcher(BidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		String countNum = activity.investEditText.getText().toString();
		try {
			// An empty field or an entry such as 12.5 throws here, and any exception from the two
			// calls below also leads to the reset branch.
			int num = Integer.parseInt(countNum);
			
			activity.calculateInterest(activity.productInfo.getInterest_rate(), num, activity.productInfo.getInvest_horizon());
			activity.updateUseYjb(num);
		} catch (Exception e) {
			activity.yjsyText.setText("0.00");
		}
		
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

}
