/*
 * Shows the user's invitation summary and invited-user list, taken from an ExtensionPageInfo
 * passed in the launching intent under the key "ExtensionPageInfo". onCreate finds the views, then
 * bindData fills in the friend count and the total earned amount. bindData next totals each user's
 * income by matching income records to user ids and writes the totals back into the user objects
 * as two-decimal strings. Finally it sorts the users and shows them in the list.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.adapter.ExtensionUserAdapter;
import com.privetix.ppp.entity.ExtensionIncomeInfo;
import com.privetix.ppp.entity.ExtensionPageInfo;
import com.privetix.ppp.entity.ExtensionUserInfo;

import java.text.DecimalFormat;
import java.util.Collections;
import java.util.List;

public class MyInvitationActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * 顶栏返回键
	 */
	private LinearLayout topbarLeftLayout;

	/**
	 * 顶栏标题TextView
	 */
	private TextView titleTextView;

	private TextView friendsCountTextView;

	private TextView moneyTextView;

	private ListView listView;

	private ExtensionUserAdapter userAdapter;
	
	private ExtensionPageInfo extensionPageInfo;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myinvitation_activity);
		initViews();
		// Read after initViews, so bindData can write into views that have already been found.
		extensionPageInfo = (ExtensionPageInfo) getIntent().getSerializableExtra("ExtensionPageInfo");
		bindData(extensionPageInfo);
	}

	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);// 顶栏返回键
		titleTextView = (TextView) findViewById(R.id.common_page_title);
		titleTextView.setText("我的邀请");
		friendsCountTextView = (TextView) findViewById(R.id.myinvitation_activity_friends_tv);
		moneyTextView = (TextView) findViewById(R.id.myinvitation_activity_money_tv);
		listView = (ListView) findViewById(R.id.myinvitation_listview);
	}

	private void bindData(ExtensionPageInfo pageInfo) {
		// If the summary fails, the error is logged and the per-user totals are still computed.
		try {
			showSummary(pageInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<ExtensionIncomeInfo> incomeInfoList = pageInfo.getIncomeInfoList();
		List<ExtensionUserInfo> userList = pageInfo.getUserInfoList();

		ExtensionIncomeInfo incomeInfo;
		for (int i = 0; i < userList.size(); i++) {
			ExtensionUserInfo extensionUserInfo = userList.get(i);

			double allNum = 0, hasearnedNum = 0;

			// Each user scans every income record, so the cost is users × records. Example: two
			// matching records with all_account "10" and "2.5" give "12.50".
			for (int j = 0; j < incomeInfoList.size(); j++) {
				incomeInfo = incomeInfoList.get(j);
				if (extensionUserInfo.getId().equals(
						incomeInfo.getInvest_user_id())) {

					// The two fields are parsed separately, so an unparseable value adds nothing
					// while the other field still counts.
					try {
						allNum += Double.parseDouble(incomeInfo.getAll_account());
					} catch (Exception e) {
					}
					try {
						hasearnedNum += Double
								.parseDouble(incomeInfo.getHas_account());
					} catch (Exception e) {
					}
				}
			}

			// Replaces the user's own account values with the summed, two-decimal text.
			extensionUserInfo.setHas_account(new DecimalFormat("0.00")
					.format(hasearnedNum));
			extensionUserInfo.setAll_account(new DecimalFormat("0.00")
					.format(allNum));
		}
		try {
			showUserList(userList);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void showUserList(List<ExtensionUserInfo> userList)
			throws Exception {
		// Sorts in place by ExtensionUserInfo's natural ordering, so the caller's list is
		// reordered.
		Collections.sort(userList);
		userAdapter = new ExtensionUserAdapter(this);

			listView.setAdapter(userAdapter);
			if (userList != null) {
				setAdapterItems(userList);
			}

	}

	private void showSummary(ExtensionPageInfo pageInfo)
			throws Exception {
			// The friend count is the number of invited users in the page info.
			if (pageInfo != null && pageInfo.getUserInfoList() != null) {
				friendsCountTextView.setText(pageInfo.getUserInfoList().size()
						+ "");
			}

			// get income amount
			List<ExtensionIncomeInfo> incomeInfoList = pageInfo
					.getIncomeInfoList();
			double amountTotal = 0;
			for (int i = 0; i < incomeInfoList.size(); i++) {
				ExtensionIncomeInfo incomeInfo = incomeInfoList.get(i);
				// Here a value that fails to parse throws, so the money text is left unset;
				// bindData catches the exception.
				amountTotal += Double.parseDouble(incomeInfo.getHas_account());
			}

			String amountTotalStr = "0";
			// A total of zero or below shows a plain "0"; for example, 3 + 4.5 shows "7.50".
			if (amountTotal > 0) {
				DecimalFormat dfmt = new DecimalFormat("0.00");
				amountTotalStr = dfmt.format(amountTotal);
			}
			moneyTextView.setText(amountTotalStr);
	}

	private void setAdapterItems(List<ExtensionUserInfo> userList) {
		userAdapter.setItems(userList);
	}
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;
		default:
			break;
		}
	}

}
