/*
 * Drives the invest-record screen from messages: 1021 requests records with the user id and
 * cursorId, 1022 shows a received page and 1023 handles a failed request.
 */
package com.privetix.ppp.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.privetix.ppp.entity.InvestRecordPageInfo;
import com.privetix.ppp.util.AppUtils;

// 投资记录处理
class InvestRecordHandler extends Handler {

	final UserInvestRecordActivity activity;

	InvestRecordHandler(UserInvestRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1021:
			activity.requestRecords(AppUtils.getUserId(activity.getApplicationContext()), "", activity.cursorId);
			break;
		case 1022:
			activity.promptText.setVisibility(View.GONE);
			activity.refreshLayout.setVisibility(View.VISIBLE);
			InvestRecordPageInfo investRecordPageInfo = (InvestRecordPageInfo) msg.obj;
			// With hasMore true, the page replaces the list; otherwise it is appended only when
			// isLoading is true, and dropped when both are false.
			if (activity.hasMore) {
				activity.records.clear();
				activity.records.addAll(investRecordPageInfo.getInvestRecordList());
			} else {
				if (activity.isLoading) {
					activity.records.addAll(investRecordPageInfo.getInvestRecordList());
				}
			}
			activity.showRecords(activity.records);
			break;
		case 1023:
			// The empty prompt appears only when hasMore is true; a failure while appending leaves
			// the current list shown.
			if (activity.hasMore) {
				activity.promptText.setVisibility(View.VISIBLE);
				activity.refreshLayout.setVisibility(View.GONE);
				activity.promptText.setText("暂无投资记录");
			}
			break;
		default:
			break;
		}
	}
}
