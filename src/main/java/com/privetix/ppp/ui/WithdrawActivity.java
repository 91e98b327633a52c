/*
 * Handles withdrawal from the account. On create it reads whether a deal password is set, then
 * loads the user's bound bank card through UserBankInfoTask. The card, account and withdrawal
 * tasks report to callbacks that are given this activity. The package-visible fields (balanceText,
 * moneyEdit, rmbAccount, userCard, loadingDialog) and methods (withdraw, loadAccountInfo,
 * showVerifiedLayout, showUnverifiedLayout) let those callbacks and WithdrawHandler read input and
 * update the screen. Submission checks the amount first. It then withdraws directly, or verifies
 * the deal password before going on.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.UserCardInfo;
import com.privetix.ppp.entity.UserRMBAccountInfo;
import com.privetix.ppp.popup.WithdrawRulePopup;
import com.privetix.ppp.task.ExchangePwdCheckTask;
import com.privetix.ppp.task.RmbAccountTask;
import com.privetix.ppp.task.UserBankInfoTask;
import com.privetix.ppp.task.WithdrawTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;
import com.privetix.ppp.widget.LoadingDialog;

public class WithdrawActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout topbarLeftLayout;
	private TextView titleText;
	private Button withdrawButton;
	private LinearLayout verifiedLayout;
	private LinearLayout unverifiedLayout;
	private LinearLayout mainLayout;

	private Button verifyCancelButton;
	private Button unverifyCancelButton;
	/** 余额 */
	TextView balanceText;
	/** 已认证且绑定的银行卡 */
	private TextView bankCardText;
	/** 提现规则 */
	private TextView ruleText;
	/** 绑定银行卡 */
	private TextView bindCardText;

	private TextView promptText;
	/** 提现金额 */
	EditText moneyEdit;
	/** 交易密码 */
	private EditText pwdEdit;
	/** 易联账户 */
	UserRMBAccountInfo rmbAccount;
	/** 绑定的银行卡 */
	UserCardInfo userCard;
	/**
	 * Shown before the card lookup and the password check. It is not dismissed anywhere in this
	 * class.
	 */
	LoadingDialog loadingDialog;

	private final int REQUEST_BIND_CARD = 2301;
	private final int REQUEST_WITHDRAW = 2302;
	/**
	 * Read once in onCreate, so a password set while this screen is open is not seen until it is
	 * recreated.
	 */
	private boolean hasDealPwd = false;

	Handler handler = new WithdrawHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.withdraw_activity);

		loadingDialog = new LoadingDialog(this, "正在加载", R.anim.loading);
		// Must be read before initViews, which uses it to decide whether the password field and
		// its prompt are visible.
		hasDealPwd = AppUtils.getDealPwdFlag(getApplicationContext());

		initViews();
		// Queries the bound card for the channel named by this string literal;
		// WithdrawCardCallback receives the result.
		loadCardInfo(AppUtils.getUserId(getApplicationContext()), "易联");
	}

	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);

		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("易联账户提现");

		withdrawButton = (Button) findViewById(R.id.withdraw_activity_btn);
		withdrawButton.setOnClickListener(this);

		mainLayout = (LinearLayout) findViewById(R.id.withdraw_activity_mainlayout);

		verifyCancelButton = (Button) findViewById(R.id.withdraw_activity_verify_cancel_btn);
		verifyCancelButton.setOnClickListener(this);
		unverifyCancelButton = (Button) findViewById(R.id.withdraw_activity_unverify_cancel_btn);
		unverifyCancelButton.setOnClickListener(this);

		balanceText = (TextView) findViewById(R.id.withdraw_activity_balance_tv);
		bankCardText = (TextView) findViewById(R.id.withdraw_activity_bankcard_tv);
		bindCardText = (TextView) findViewById(R.id.withdraw_activity_binding_card);
		bindCardText.setOnClickListener(this);
		ruleText = (TextView) findViewById(R.id.withdraw_activity_rule);
		ruleText.setOnClickListener(this);

		verifiedLayout = (LinearLayout) findViewById(R.id.withdraw_activity_verify_layout);
		unverifiedLayout = (LinearLayout) findViewById(R.id.withdraw_activity_unverify_layout);

		promptText = (TextView) findViewById(R.id.withdraw_activity_prompt_text);
		moneyEdit = (EditText) findViewById(R.id.withdraw_activity_money_et);
		moneyEdit.addTextChangedListener(new WithdrawAmountWatcher(this));

		pwdEdit = (EditText) findViewById(R.id.withdraw_activity_pwd_et);
		if (hasDealPwd) {
			pwdEdit.setVisibility(View.VISIBLE);
			promptText.setVisibility(View.VISIBLE);
		} else {
			pwdEdit.setVisibility(View.GONE);
			promptText.setVisibility(View.GONE);
		}

	}
	/**
	 * 未认证
	 */
	final void showUnverifiedLayout() {
		verifiedLayout.setVisibility(View.GONE);
		unverifiedLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Requires userCard to be non-null, because the card number is read from it and masked through
	 * ToastUtils.hiddenBankCard.
	 */
	final void showVerifiedLayout() {
		verifiedLayout.setVisibility(View.VISIBLE);
		unverifiedLayout.setVisibility(View.GONE);

		bankCardText.setText(ToastUtils.hiddenBankCard(userCard.getBank_card()));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;
		case R.id.withdraw_activity_binding_card:
			startActivity(new Intent(this, BindCardActivity.class));
			break;
		case R.id.withdraw_activity_btn:

			submitWithdraw();
			break;
		case R.id.withdraw_activity_rule:
			showRulePopup();
			break;

		case R.id.withdraw_activity_unverify_cancel_btn:
		// Both cancel buttons, on the verified and unverified layouts, open the withdrawal list.
		case R.id.withdraw_activity_verify_cancel_btn:
			startActivity(new Intent(this,WithdrawListActivity.class));
			break;

		default:
			break;
		}

	}

	private void submitWithdraw() {
		// 提现金额不能小于100，有交易密码时先校验交易密码
		String money = moneyEdit.getText().toString();
		String pwd = pwdEdit.getText().toString();

		// Any text that does not parse as a double leaves the amount at 0, so it is rejected as
		// below 100. For example, "" or "abc" gives 0 and shows the toast, while "150.5" passes.
		double amount = 0;
		try {
			amount = Double.parseDouble(money);
		} catch (Exception e) {

		}
		if (amount < 100) {
			ToastUtils.toastShort(this, "提现金额不能小于100元");
		}
		else if (hasDealPwd) {
				if ("".equals(pwd)) {
					ToastUtils.toastShort(this, "请输入交易密码");
				} else {
					withdrawWithPwd(AppUtils.getUserId(getApplicationContext()), pwd);
				}
			} else {
				// Sends the raw typed text, not the parsed double, so "100.00" goes to the task
				// exactly as entered.
				withdraw(AppUtils.getUserId(getApplicationContext()), money);
			}
	}
	/**
	 *  提现
	 */
	final void withdraw(String user_id, String amount) {
		// The amount string is also handed to WithdrawCallback, so the result handling can use the
		// value that was submitted.
		new WithdrawTask(this, user_id, amount, new WithdrawCallback(this, amount)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
	/**
	 *  获取绑定的银行卡
	 */
	private void loadCardInfo(String user_id, String channel) {
		loadingDialog.show();
		new UserBankInfoTask(this, user_id, channel, new WithdrawCardCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
	/**
	 *  校验交易密码
	 */
	private void withdrawWithPwd(String user_id, String trans_pwd) {
		loadingDialog.show();
		new ExchangePwdCheckTask(this, user_id, trans_pwd, new WithdrawSubmitCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	final void loadAccountInfo(String user_id) {
		// Unlike the card lookup and password check, this does not show the loading dialog itself.
		new RmbAccountTask(this, user_id, new WithdrawAccountCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	private void showRulePopup() {
		View convertView = LayoutInflater.from(this).inflate(R.layout.withdraw_rule_popupwindow, null);
		int[] dis = AppUtils.getScreenDispaly(this);
		// Uses the first and second entries of the display array; for example, 1080 and 1920 give
		// a popup of 864 by 1152. Multiplying before dividing keeps the integer result exact in
		// that example.
		int w = dis[0] * 4 / 5;
		int h = dis[1] * 3 / 5;
		WithdrawRulePopup popup = new WithdrawRulePopup(convertView, w, h);
		popup.show(mainLayout);
	}

}
