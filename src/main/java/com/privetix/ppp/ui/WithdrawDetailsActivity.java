/*
 * Shows one withdrawal order that arrives through the Intent, and lets the user cancel it while it
 * is under review. onCreate creates a loading dialog and reads the serialized order stored under
 * the extra key "WithdrawOrderInfo". It then calls initViews, which binds the header and detail
 * views and fills them from that order. The cancel button is visible only when the order's status
 * equals AuditStatus.SHENHEZHONG. Tapping the button shows the dialog and starts a
 * WithdrawCancelTask on the shared executor, handing it a WithdrawCancelCallback built on this
 * activity.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.AuditStatus;
import com.privetix.ppp.entity.WithdrawOrderInfo;
import com.privetix.ppp.task.WithdrawCancelTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.widget.LoadingDialog;

/**
 * 提现订单详情，审核中的订单可以撤销
 */
public class WithdrawDetailsActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout topbarLeftLayout;
	private TextView titleText;
	private TextView orderNumText;
	private TextView moneyText;
	private TextView timeText;
	private TextView statusText;
	private Button cancelButton;

	/**
	 * Set once in onCreate from the Intent extra, then read both by initViews and by the cancel
	 * click.
	 */
	WithdrawOrderInfo orderInfo;
	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requesting a window feature has to happen before setContentView, because the framework
		// rejects it once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.withdraw_details_activity);
		loadingDialog = new LoadingDialog(this, "正在处理...", R.anim.loading);
		// initViews reads orderInfo straight away, so the extra must be read before initViews is
		// called.
		orderInfo = (WithdrawOrderInfo) getIntent().getSerializableExtra("WithdrawOrderInfo");
		initViews();
	}

	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("提现详情");

		orderNumText = (TextView) findViewById(R.id.withdraw_details_activity_ordernum);
		moneyText = (TextView) findViewById(R.id.withdraw_details_activity_money);
		timeText = (TextView) findViewById(R.id.withdraw_details_activity_time);
		statusText = (TextView) findViewById(R.id.withdraw_details_activity_status);
		cancelButton = (Button) findViewById(R.id.withdraw_details_activity_cancel_btn);
		cancelButton.setOnClickListener(this);

		// Each getter value is joined to its label with string concatenation, so a null value
		// shows as the text "null".
		orderNumText.setText("订单号：" + orderInfo.getCash_order());
		moneyText.setText("提现金额：" + orderInfo.getCash_account() + "元");
		timeText.setText("申请时间：" + orderInfo.getAdd_time());
		statusText.setText("状态：" + orderInfo.getStatus());
		// 只有审核中的订单可以撤销
		if (AuditStatus.SHENHEZHONG.equals(orderInfo.getStatus())) {
			cancelButton.setVisibility(View.VISIBLE);
		} else {
			// GONE, unlike INVISIBLE, also removes the button's space from the layout.
			cancelButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;
		case R.id.withdraw_details_activity_cancel_btn:
			// The user id comes from saved preferences and the withdrawal id from the order passed
			// in the Intent.
			cancelWithdraw(AppUtils.getUserId(getApplicationContext()), orderInfo.getId());
			break;
		default:
			break;
		}
	}

	/**
	 * 撤销提现
	 */
	private void cancelWithdraw(String userId, String withdrawId) {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		// The phone number saved at login goes in third place and an empty string in fifth.
		// FULL_TASK_EXECUTOR is a cached pool, so the task does not wait behind other requests.
		new WithdrawCancelTask(this, userId, AppUtils.getUser(getApplicationContext()), withdrawId, "",
				new WithdrawCancelCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

}
