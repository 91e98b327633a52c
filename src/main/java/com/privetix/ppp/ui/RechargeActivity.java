/*
 * Runs the quick-payment recharge screen, which shows one of two layouts. For a user whose bank
 * card is already bound, it shows an amount field and an SMS code flow; otherwise it shows a form
 * for card number, phone, real name and ID number. onCreate builds the views and queues
 * initMsgWhat, and the card and user data that later steps read are held in userCardInfo and
 * userInfo. For a bound card, a code request either submits the recharge through RechargeTask or,
 * when rechargeOrderNo is already set, only asks for an SMS for that order; confirming then sends
 * that order number with the typed code. For an unbound card, the checked form is packed into a
 * RechargeTempInfo and handed to BankVerifyActivity.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.RechargeTempInfo;
import com.privetix.ppp.entity.UserCardInfo;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.popup.RechargeRulePopup;
import com.privetix.ppp.task.RechargeOrderTask;
import com.privetix.ppp.task.RechargeTask;
import com.privetix.ppp.task.UserBankInfoTask;
import com.privetix.ppp.task.UserInfoTask;
import com.privetix.ppp.task.YilianSmsTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ProgressTask;
import com.privetix.ppp.util.ToastUtils;
import com.privetix.ppp.widget.LoadingDialog;

/** 充值页面 */
public class RechargeActivity extends BaseActivity implements View.OnClickListener {

	/** 顶部栏布局 */
	private LinearLayout	topbarLeftLayout;
	/** 标题 */
	private TextView		pageTitleText;

	/** 主布局 */
	private LinearLayout	mainLayout;

	/** 已经绑定过银行卡的 布局视图 */
	private LinearLayout	verifyLayout;
	/** 已绑卡银行信息 */
	private TextView		verifyBankCardText;
	/** 充值金额框 */
	EditText				verifyMoneyEdit;
	/** 短信验证码 */
	private EditText		verifyCodeEdit;
	/** 短信验证码按钮 */
	Button					getAuthNumButton;
	/** 确认充值按钮 */
	Button					sureButton;
	/** 查看限额说明 */
	private TextView		verifyBankLimitText;

	/** 未绑定过银行卡 布局视图 */
	private LinearLayout	unverifyLayout;
	/** 充值金额框 */
	EditText				unverifyMoneyEdit;
	/** 银行名称 */
	private EditText		bankNameEdit;
	/** 选择银行 */
	private ImageView		bankSelectImage;
	/** 查看限额说明 */
	private TextView		unverifyBankLimitText;
	/** 银行卡号 */
	private EditText		bankCardEdit;
	/** 银行手机号 */
	private EditText		phoneEdit;
	/** 真实姓名 */
	private EditText		realNameEdit;
	/** 身份证号码 */
	private EditText		idNumberEdit;
	/** 确认提交按钮 */
	private Button			noVerifySureButton;

	/**
	 * Handler message code, a different value from initMsgWhat (2202) so the two messages can be
	 * told apart.
	 */
	final int				verifyMsgWhat		= 2201;
	/** 初始化消息 */
	private final int		initMsgWhat			= 2202;
	/** 未验证标识 */
	private final String	unverifyType		= "unverify";
	/** 已验证标识 */
	private final String	verifyType			= "verify";

	/** 短信验证码倒计时任务 */
	private ProgressTask	countDownTask		= null;
	/** 倒计时间隔 */
	private final long		tickInterval		= 1000;

	/** 待充值的金额 */
	double					rechargeAmount;
	/** 用户银行卡信息 */
	UserCardInfo			userCardInfo;
	/** 用户个人信息 */
	UserInfo				userInfo;
	/** 充值订单号 */
	String					rechargeOrderNo;

	/** 提示加载中 */
	LoadingDialog			loadingDialog;

	/**
	 * One handler serves both the startup message and every ProgressTask countdown created in
	 * requestAuthNum.
	 */
	Handler					handler				= new RechargeHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hides the title bar; Android requires window features to be requested before
		// setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.recharge_msg_activity);
		initViews();

		// Created before the init message is queued; verifySmsCode and requestUserInfo null-check
		// it before showing it.
		loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);
		// Queues initMsgWhat for the handler; by now every view and the loading dialog exist.
		handler.sendEmptyMessage(initMsgWhat);
	}

	/** 初始化UI */
	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		pageTitleText = (TextView) findViewById(R.id.common_page_title);
		pageTitleText.setText("快捷支付");

		mainLayout = (LinearLayout) findViewById(R.id.recharge_msg_activity_mainlayout);

		verifyLayout = (LinearLayout) findViewById(R.id.recharge_activity_verify_layout);
		verifyBankCardText = (TextView) findViewById(R.id.recharge_activity_verify_bankcard_data);
		verifyMoneyEdit = (EditText) findViewById(R.id.recharge_activity_verify_money);
		verifyCodeEdit = (EditText) findViewById(R.id.recharge_activity_verify_check_et);
		getAuthNumButton = (Button) findViewById(R.id.recharge_activity_verify_get_authnum_btn);
		getAuthNumButton.setOnClickListener(this);

		sureButton = (Button) findViewById(R.id.recharge_activity_verify_sure_btn);
		sureButton.setOnClickListener(this);
		verifyBankLimitText = (TextView) findViewById(R.id.recharge_activity_verify_banklimit);
		verifyBankLimitText.setOnClickListener(this);

		unverifyLayout = (LinearLayout) findViewById(R.id.recharge_activity_unverify_layout);
		unverifyMoneyEdit = (EditText) findViewById(R.id.recharge_activity_unverify_money);
		bankNameEdit = (EditText) findViewById(R.id.recharge_activity_unverify_bankname);
		bankSelectImage = (ImageView) findViewById(R.id.recharge_activity_unverify_bank_select);
		unverifyBankLimitText = (TextView) findViewById(R.id.recharge_activity_unverify_banklimit);
		unverifyBankLimitText.setOnClickListener(this);

		bankCardEdit = (EditText) findViewById(R.id.recharge_activity_unverify_bankcard);
		phoneEdit = (EditText) findViewById(R.id.recharge_activity_unverify_phone);
		realNameEdit = (EditText) findViewById(R.id.recharge_activity_unverify_realname);
		idNumberEdit = (EditText) findViewById(R.id.recharge_activity_unverify_idnumber);

		noVerifySureButton = (Button) findViewById(R.id.recharge_activity_noverify_sure_btn);
		noVerifySureButton.setOnClickListener(this);

		// Each amount field gets its own watcher type, and both are given this activity.
		verifyMoneyEdit.addTextChangedListener(new RechargeAmountWatcher(this));
		unverifyMoneyEdit.addTextChangedListener(new RechargeUnverifyAmountWatcher(this));
	}

	@Override
	public void onClick(View v) {
		// Both bank-limit links fall into one branch and open the same LimitPromptActivity.
		switch (v.getId()) {
			case R.id.common_topbar_left_layout:
				finish();
				break;
			case R.id.recharge_activity_verify_banklimit:
			case R.id.recharge_activity_unverify_banklimit:
				startActivity(new Intent(RechargeActivity.this, LimitPromptActivity.class));
				break;
			case R.id.recharge_activity_verify_get_authnum_btn:
				requestAuthNum();
				break;
			case R.id.recharge_activity_verify_sure_btn:
				confirmVerifyCode();
				break;
			case R.id.recharge_activity_noverify_sure_btn:
				submitUnverifiedForm();
				break;
			default:
				break;
		}
	}
	
	/** 更新短信验证码倒计时的时间 */
	final void updateCountdown(long leftMillis) {
		// Integer division truncates: 59,500 ms left shows "59秒后重发", and anything under 1,000 ms
		// shows 0.
		long seconds = leftMillis / 1000;
		StringBuffer timeText = new StringBuffer();
		timeText.append(seconds).append("秒后重发");
		getAuthNumButton.setText(timeText.toString());
	}
	
	/** 显示已验证卡的视图 */
	final void showVerifiedCard(UserCardInfo cardInfo) {
		unverifyLayout.setVisibility(View.GONE);
		verifyLayout.setVisibility(View.VISIBLE);
		// Only the masked card number from ToastUtils.hiddenBankCard is shown, never the raw
		// value.
		verifyBankCardText.setText("银行卡：  " + ToastUtils.hiddenBankCard(cardInfo.getBank_card()));
	}

	/** 显示未验证卡的视图 */
	final void showUserInfo() {
		// With userInfo null, only the layout switch at the end runs and the fields keep whatever
		// they held.
		if (userInfo != null) {
			// A known phone is prefilled but stays editable; an empty or null phone clears the
			// field.
			if (userInfo.getPhone() != null && !"".equals(userInfo.getPhone())) {
				phoneEdit.setVisibility(View.VISIBLE);
				phoneEdit.setText(userInfo.getPhone());
			} else {
				phoneEdit.setText(null);
			}
			// A known real name and ID number are prefilled and locked, while empty ones are
			// cleared and re-enabled so the user must type them.
			if (userInfo.getReal_name() != null && !"".equals(userInfo.getReal_name())) {
				realNameEdit.setVisibility(View.VISIBLE);
				realNameEdit.setText(userInfo.getReal_name());
				realNameEdit.setEnabled(false);
			} else {
				realNameEdit.setText(null);
				realNameEdit.setEnabled(true);
			}
			if (userInfo.getId_number() != null && !"".equals(userInfo.getId_number())) {
				idNumberEdit.setVisibility(View.VISIBLE);
				idNumberEdit.setText(userInfo.getId_number());
				idNumberEdit.setEnabled(false);
			} else {
				idNumberEdit.setText(null);
				idNumberEdit.setEnabled(true);
			}

		}
		// The layouts are switched in either case, so the unbound form is shown even when userInfo
		// is null.
		unverifyLayout.setVisibility(View.VISIBLE);
		verifyLayout.setVisibility(View.GONE);
	}

	/** 请求短信验证码 */
	private void requestAuthNum() {
		String moneyStr = verifyMoneyEdit.getText().toString();
		// An unparsable entry is ignored, and the check below uses whatever rechargeAmount already
		// holds, which is 0 before any successful parse.
		try {
			rechargeAmount = Double.parseDouble(moneyStr);
		} catch (Exception e) {
		}
		// The minimum is 2 yuan: 1.99 is refused with a toast, and 2 passes.
		if (rechargeAmount < 2) {
			ToastUtils.toastShort(this, "充值金额不能小于2元");
			return;
		}
		// 冻结输入框
		verifyMoneyEdit.setFocusable(false);
		verifyMoneyEdit.setFocusableInTouchMode(false);
		
		// An existing order number means only a new SMS is requested for that order, and no new
		// RechargeTask starts.
		if (rechargeOrderNo != null && !"".equals(rechargeOrderNo)) {
			// 已有订单号
			requestOrderSms(AppUtils.getUserId(getApplicationContext()), rechargeOrderNo);
		} else {
			// Both userCardInfo and userInfo must already be set; if either is missing, nothing is
			// sent, the field is unfrozen and no countdown starts.
			if (userCardInfo != null && userInfo != null) {
				// 尚无订单号，提交充值信息
				submitRecharge(AppUtils.getUserId(getApplicationContext()), String.valueOf(rechargeAmount),
						userCardInfo.getBank_card(), userInfo.getPhone(), userInfo.getReal_name(),
						userInfo.getId_number());
			} else {
				// 信息未加载完，不发送请求，恢复输入框
				verifyMoneyEdit.setFocusable(true);
				verifyMoneyEdit.setFocusableInTouchMode(true);
				return;
			}
		}
		// 禁用按钮并开始倒计时
		getAuthNumButton.setEnabled(false);
		long startTime = System.currentTimeMillis();
		long finishTime = startTime + (60 * 1000);
		countDownTask = new ProgressTask(handler, "", System.currentTimeMillis(), finishTime, tickInterval);
		AppUtils.FULL_TASK_EXECUTOR.execute(countDownTask);
	}

	/** 确认验证码 */
	private void confirmVerifyCode() {
		String verifyCode = verifyCodeEdit.getText().toString();
		// Only an empty code is refused here, and the typed code goes with rechargeOrderNo to
		// verifySmsCode.
		if (verifyCode == null || "".equals(verifyCode)) {
			ToastUtils.toastShort(this, "短信验证码输入不正确");
			return;
		}
		verifySmsCode(AppUtils.getUserId(getApplicationContext()), rechargeOrderNo, verifyCode);
	}

	/** 未绑卡 确认充值提交表单 */
	private void submitUnverifiedForm() {
		String moneyStr = unverifyMoneyEdit.getText().toString();
		String bankCard = bankCardEdit.getText().toString();
		String bankPhone = phoneEdit.getText().toString();
		String realName = realNameEdit.getText().toString();
		String idNumber = idNumberEdit.getText().toString();

		// Starts at 0, so an empty or unparsable amount fails the 2-yuan check below.
		double money = 0;
		try {
			money = Double.parseDouble(moneyStr);
		} catch (Exception e) {
		}
		if (money < 2) {
			ToastUtils.toastShort(this, "充值金额不能少于2元");
			return;
		}

		// The checks run in order: card, then phone (non-empty and passing
		// ToastUtils.checkPhoneNumber), then name, then ID. The first failure shows its own toast
		// and nothing is submitted.
		if (!"".equals(bankCard) && bankCard != null) {
			if (!"".equals(bankPhone) && bankPhone != null && ToastUtils.checkPhoneNumber(bankPhone)) {
				if (!"".equals(realName) && realName != null) {
					if (!"".equals(idNumber) && idNumber != null) {
						RechargeTempInfo temp = new RechargeTempInfo();
						// The type is fixed to "recharge" and the bank name left empty; the amount
						// is passed as typed text, so "2.50" stays "2.50" rather than the parsed
						// double.
						temp.setType("recharge");
						temp.setBankCard(bankCard);
						temp.setBankName("");
						temp.setBankPhone(bankPhone);
						temp.setIdnumber(idNumber);
						temp.setRealName(realName);
						temp.setRechargeMoney(moneyStr);

						Intent intent = new Intent(RechargeActivity.this, BankVerifyActivity.class);
						intent.putExtra("RechargeTempInfo", temp);
						startActivity(intent);
						// Finishing here means leaving BankVerifyActivity does not return to this
						// form.
						finish();
					} else {
						ToastUtils.toastShort(this, "请输入身份证号码");
					}
				} else {
					ToastUtils.toastShort(this, "请输入真实姓名");
				}
			} else {
				ToastUtils.toastShort(this, "请输入正确的银行预留号码");
			}
		} else {
			ToastUtils.toastShort(this, "请输入银行卡号");
		}

	}

	/** 提交充值 */
	private void submitRecharge(String uid, String amount, String card, String phone, String realName,
			String idNumber) {
		// The amount arrives as String.valueOf(double), so 2.5 is sent as "2.5" and 100 as
		// "100.0"; the result goes to RechargeOrderCallback.
		new RechargeTask(this, uid, amount, card, phone, realName, idNumber, new RechargeOrderCallback(this))
				.executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/** 请求订单验证码 */
	private void requestOrderSms(String uid, String orderNo) {
		new YilianSmsTask(this, uid, orderNo, new RechargeSmsCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/** 提交验证 充值 */
	private void verifySmsCode(String uid, String orderTicket, String smsCode) {
		// The dialog is shown before the task starts and is not hidden anywhere in this class.
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		new RechargeOrderTask(this, uid, orderTicket, smsCode, new RechargeResultCallback(this))
				.executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/** 请求用户银行卡信息 */
	final void requestUserCard(String uid, String sign) {
		// Unlike requestUserInfo, this request shows no loading dialog.
		new UserBankInfoTask(this, uid, sign, new UserCardResultCallback(this))
				.executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/** 请求用户信息 */
	final void requestUserInfo(String uid, String token, String sign) {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		new UserInfoTask(this, uid, token, sign, new UserInfoResultCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/** 展示本次充值规则说明 */
	private void showRulePopup() {
		View view = LayoutInflater.from(this).inflate(R.layout.recharge_rule_poplayout, null);
		// The popup takes 4/5 of the first screen value and 1/2 of the second, so {1080, 1920}
		// gives 864 by 960.
		int[] screen = AppUtils.getScreenDispaly(this);
		int width = screen[0] * 4 / 5;
		int height = screen[1] / 2;

		new RechargeRulePopup(view, width, height).show(mainLayout);
	}

}
