/*
 * Opens the withdraw details screen for a tapped record, taking the item from the activity's
 * adapter at the clicked position and passing it as "WithdrawOrderInfo".
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privetix.ppp.entity.WithdrawOrderInfo;

// 提现记录条目点击事件
class WithdrawItemClickListener implements AdapterView.OnItemClickListener {

	final WithdrawListActivity activity;

	WithdrawItemClickListener(WithdrawListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Reading from the adapter keeps the item in step with what the list shows.
		WithdrawOrderInfo item = activity.adapter.getItem(position);
		Intent intent = new Intent(activity, WithdrawDetailsActivity.class);
		intent.putExtra("WithdrawOrderInfo", item);
		activity.startActivity(intent);
	}

}
