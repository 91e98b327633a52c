/*
 * Lists the user's withdrawal orders and reloads them every time the screen comes back to the
 * front. onCreate creates the loading dialog. It then calls initViews, which wires the header, the
 * list with its WithdrawOrderAdapter and a WithdrawItemClickListener. onResume calls loadOrders,
 * which shows the dialog and runs a WithdrawListTask on the shared executor. That task is handed a
 * WithdrawListCallback built on this activity, and showOrders passes a received list on to the
 * adapter.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.adapter.WithdrawOrderAdapter;
import com.privetix.ppp.entity.WithdrawOrderInfo;
import com.privetix.ppp.task.WithdrawListTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.widget.LoadingDialog;

import java.util.List;

/**
 * 提现记录列表
 */
public class WithdrawListActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout topbarLeftLayout;
	private TextView titleText;

	ListView listView;
	LinearLayout emptyLayout;
	WithdrawOrderAdapter adapter;
	List<WithdrawOrderInfo> orderList;

	LoadingDialog loadingDialog;

	/**
	 * Both fields are private and never reassigned in this class, so every request asks for page 0
	 * with a size of 20.
	 */
	private int pageIndex = 0;
	private int pageSize = 20;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.withdraw_list_activity);
		loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);
		initViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 每次回到列表都重新加载，撤销后的订单随之更新
		loadOrders(AppUtils.getUserId(getApplicationContext()));
	}

	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("提现记录");

		listView = (ListView) findViewById(R.id.withdraw_list_activity_listview);
		emptyLayout = (LinearLayout) findViewById(R.id.withdraw_list_activity_empty_layout);
		adapter = new WithdrawOrderAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new WithdrawItemClickListener(this));
	}

	/**
	 * Only forwards the list to the adapter through setItems; neither emptyLayout nor orderList is
	 * touched here.
	 */
	final void showOrders(List<WithdrawOrderInfo> orders) {
		adapter.setItems(orders);
	}

	private void loadOrders(String userId) {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		// String.valueOf turns the page values into "0" and "20"; the three empty strings that
		// follow are passed unchanged.
		new WithdrawListTask(this, userId, String.valueOf(pageIndex), String.valueOf(pageSize), "", "", "",
				new WithdrawListCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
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
