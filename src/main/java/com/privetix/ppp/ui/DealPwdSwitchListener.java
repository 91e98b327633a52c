/*
 * Stores the trade-password switch state through AppUtils each time the switch is toggled, using
 * the application context rather than the activity.
 */
package com.privetix.ppp.ui;

import android.widget.CompoundButton;

import com.privetix.ppp.util.AppUtils;

// 交易密码开关事件
class DealPwdSwitchListener implements CompoundButton.OnCheckedChangeListener {

	final TransPwdSettingActivity activity;

	DealPwdSwitchListener(TransPwdSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		AppUtils.setDealPwdFlag(activity.getApplicationContext(), isChecked);
	}
}
