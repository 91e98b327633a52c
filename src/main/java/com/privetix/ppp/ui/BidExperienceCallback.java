/*
 * Handles the experience-coupon reply. On success it shows or hides the coupon row and its divider
 * by the product's flag and appends the returned coupons to the activity's list. On a failed
 * result code it hides the row.
 */
package com.privetix.ppp.ui;

import android.view.View;

import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.ExperiencePageInfo;
import com.privetix.ppp.util.AppUtils;

class BidExperienceCallback implements Callbacks.BaseInfoResultCallback {
	
	final BidActivity activity;

	BidExperienceCallback(BidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo info) {
		
		// A null reply changes nothing, so the row keeps its current visibility.
		if (info != null) {
			if (AppUtils.getResultCode(info) == 0) {
				
				// The row is shown only when the product flag equals this exact string.
				if ("开启".equals(activity.productInfo.getIs_TYJ())) {
					activity.tyjLayout.setVisibility(View.VISIBLE);
					activity.line4.setVisibility(View.VISIBLE);
				} else {
					activity.tyjLayout.setVisibility(View.GONE);
					activity.line4.setVisibility(View.GONE);
				}
				
				ExperiencePageInfo pageInfo = info.getmExperiencePageInfo();
				if (pageInfo != null) {
					// Adds to the list rather than replacing it, and the item click listener
					// indexes into this same list.
					activity.experienceList.addAll(pageInfo.getExperienceList());
				}
			} else {
				activity.tyjLayout.setVisibility(View.GONE);
				activity.line4.setVisibility(View.GONE);
			}
			
		}
		
	}

}
