/*
 * Copies the clicked coupon's title into the coupon field, whose text the submit step later sends.
 */
package com.privetix.ppp.ui;

import android.view.View;

import com.privetix.ppp.entity.ExperienceInfo;

class ExperienceItemClickListener implements BidActivity.ItemClickListener {
	
	final BidActivity activity;

	ExperienceItemClickListener(BidActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClickListener(View v, int position) {
		// The position must fall within experienceList, which BidExperienceCallback fills.
		ExperienceInfo info = activity.experienceList.get(position);
		activity.tyjEditText.setText(info.getActive_title());
	}

}
