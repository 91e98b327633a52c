/*
 * Shows the withdraw order list or the empty layout after closing the loading dialog: a code-0
 * reply stores its order list on the activity and shows it, while a nonzero code or a null reply
 * hides the list and shows the empty layout.
 */
package com.privetix.ppp.ui;

import android.view.View;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.WithdrawOrderPageInfo;
import com.privetix.ppp.util.AppUtils;

//提现列表回调
class WithdrawListCallback implements BaseInfoResultCallback {
	
	final WithdrawListActivity activity;
	
	WithdrawListCallback(WithdrawListActivity activity){
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		if (result != null) {
			if (AppUtils.getResultCode(result) == 0) {
				// 有数据
				activity.emptyLayout.setVisibility(View.GONE);
				activity.listView.setVisibility(View.VISIBLE);
				WithdrawOrderPageInfo withdrawOrderPageInfo = result.getWithdrawOrderPageInfo();
				// The list is replaced, not appended, so each reply shows only that page's orders.
				activity.orderList = withdrawOrderPageInfo.getOrderList();
				activity.showOrders(activity.orderList);
			} else {
				// 出错
				activity.emptyLayout.setVisibility(View.VISIBLE);
				activity.listView.setVisibility(View.GONE);
			}
		} else {
			// 无数据
			activity.emptyLayout.setVisibility(View.VISIBLE);
			activity.listView.setVisibility(View.GONE);
		}
	}
}
