/*
 * Shows or hides the fragment's coin text based on the Yuan account result. A positive parsed
 * use_coin balance shows the text with the amount. Zero, negative, unparsable, failed or null
 * results hide it, while a successful result with no account info leaves the text unchanged.
 */
package com.privetix.ppp.fragment;

import android.view.View;

import com.privetix.ppp.callback.Callbacks.BaseInfoSaveCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.UserYUANAccountInfo;
import com.privetix.ppp.util.AppUtils;

class YuanAccountCallback implements BaseInfoSaveCallback {
	final UserFragment fragment;

	YuanAccountCallback(UserFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		if (baseInfo != null) {
			if (AppUtils.getResultCode(baseInfo) == 0) {	
				UserYUANAccountInfo userYUANAccountInfo = baseInfo.getYuanAccountInfo();
				if (userYUANAccountInfo != null) {
					double balance = 0;
					// A parse failure is swallowed and leaves balance at 0, so the text is hidden.
					// For example, "12.5" shows "12.5元金币可用", using the raw string.
					try {
						balance = Double.parseDouble(userYUANAccountInfo
								.getUse_coin());
					} catch (Exception e) {
					}

					if (balance <= 0) {
						fragment.yuanAccountText.setVisibility(View.GONE);
					} else {
						fragment.yuanAccountText.setVisibility(View.VISIBLE);
						fragment.yuanAccountText.setText(userYUANAccountInfo.getUse_coin() + "元金币可用");
					}
				}

			} else {
				fragment.yuanAccountText.setVisibility(View.GONE);
			}
		} else {
			fragment.yuanAccountText.setVisibility(View.GONE);
		}
	}
}
