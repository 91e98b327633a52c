/*
 * Opens the borrow detail screen for a tapped invest record, passing the record as the extra
 * "InvestRecordInfo".
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privetix.ppp.entity.InvestRecordInfo;

// 投资记录点击事件
class InvestRecordItemClickListener implements AdapterView.OnItemClickListener {

	final UserInvestRecordActivity activity;

	InvestRecordItemClickListener(UserInvestRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes activity.records directly, so the list shown by the adapter must
		// match records in order.
		InvestRecordInfo investRecordInfo = activity.records.get(position);
		Intent intent = new Intent(activity, BorrowDetailActivity.class);
		intent.putExtra("InvestRecordInfo", investRecordInfo);
		activity.startActivity(intent);
	}

}
