/*
 * Runs the sign-up screen, where the user enters a phone number, password, SMS code and an
 * optional referral code. Requesting a code checks the phone and password formats, then starts
 * CheckRegisterTask with RegisteCheckCallback. startSmsCountdown, reachable from same-package
 * classes, takes a code from AppUtils.getSMSRegisteParams, keeps it in expectedSmsCode, sends it
 * through SmsAuthCodeTask and starts a 60-second countdown on the button. Registering compares the
 * typed code with expectedSmsCode on the device before UserRegisterTask runs with
 * RegisteUserCallback.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.SmsTemplate;
import com.privetix.ppp.task.CheckRegisterTask;
import com.privetix.ppp.task.SmsAuthCodeTask;
import com.privetix.ppp.task.UserRegisterTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.CaptchaGenerator;
import com.privetix.ppp.util.ProgressTask;
import com.privetix.ppp.util.ToastUtils;
import com.privetix.ppp.widget.LoadingDialog;

/** 注册界面 */
public class RegisteActivity extends BaseActivity implements View.OnClickListener {

	/** 顶部栏布局 */
	private LinearLayout	topbarLeftLayout;
	/** 顶部栏标题 */
	private TextView		pageTitleText;

	/** 手机号 */
	private EditText		phoneEdit;
	/** 短信验证码 */
	private EditText		smsCodeEdit;
	/** 密码 */
	private EditText		passwordEdit;
	/** 推荐码 */
	private EditText		recommendEdit;
	/** 注册按钮 */
	private Button			registerButton;
	/** 短信验证码按钮 */
	Button					authNumButton;
	/** 协议 */
	private TextView		protocolText;

	/** 输入的短信验证码 */
	private String				smsCode;

	/** 短信验证码倒计时任务 */
	private ProgressTask		countDownTask	= null;
	/** 倒计时间隔 */
	private final long			tickInterval	= 1000;

	/** 设置的手机号码 */
	String						phoneNumber		= null;

	/** 发出的短信验证码 */
	private String				expectedSmsCode;

	/**
	 * Passed to each ProgressTask countdown created in startSmsCountdown.
	 */
	private Handler				handler			= new RegisteHandler(this);

	/** 加载提示框 */
	LoadingDialog				loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.registe_main);
		
		// Must exist before registerUser runs, because that method shows it without a null check.
		loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);

		initViews();
	}

	/** 初始化UI */
	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		pageTitleText = (TextView) findViewById(R.id.common_page_title);
		pageTitleText.setText("注册");

		phoneEdit = (EditText) findViewById(R.id.registe_main_phone);
		passwordEdit = (EditText) findViewById(R.id.registe_main_pwd);
		smsCodeEdit = (EditText) findViewById(R.id.registe_main_sms_authnum);
		recommendEdit = (EditText) findViewById(R.id.registe_main_recommend_num);
		registerButton = (Button) findViewById(R.id.registe_main_btn);
		registerButton.setOnClickListener(this);
		authNumButton = (Button) findViewById(R.id.registe_main_authnum_btn);
		authNumButton.setOnClickListener(this);
		protocolText = (TextView) findViewById(R.id.registe_main_protocol);
		protocolText.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.common_topbar_left_layout:
				finish();
				break;
			case R.id.registe_main_authnum_btn:
				validateSmsRequest();
				break;
			case R.id.registe_main_btn:
				submitRegister();
				break;
			case R.id.registe_main_protocol:
				startActivity(new Intent(RegisteActivity.this, RegisteAgreementActivity.class));
				break;

			default:
				break;
		}
	}

	/** 提交注册 */
	private void submitRegister() {
		// Stored in the field rather than a local, because startSmsCountdown later sends the SMS
		// to phoneNumber.
		phoneNumber = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		smsCode = smsCodeEdit.getText().toString();

		CaptchaGenerator.getInstance().getCode();
		String recommendNumber = recommendEdit.getText().toString();

		if (!ToastUtils.checkPhoneNumber(phoneNumber)) {
			ToastUtils.toastShort(this, "手机号码格式错误");
		} else {
			if (!ToastUtils.checkPassword(password)) {
				ToastUtils.toastShort(this, "密码格式错误");
			} else {
				// The code is only compared on the device: if no code was ever requested,
				// expectedSmsCode is null, equals returns false and the error toast is shown.
				if (smsCode.equals(expectedSmsCode))
					registerUser(phoneNumber, password, recommendNumber);
				else ToastUtils.toastShort(this, "手机验证码输入错误");
			}
		}
	}

	/** 请求短信验证码 */
	private void validateSmsRequest() {
		// Saved to the field for later use by startSmsCountdown.
		phoneNumber = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();

		CaptchaGenerator.getInstance().getCode();

		if (!ToastUtils.checkPhoneNumber(phoneNumber)) {
			ToastUtils.toastShort(this, "手机号码格式错误");
		} else {
			// The password format is checked before a code is requested, so a code is never
			// requested with a password the register step would refuse.
			if (!ToastUtils.checkPassword(password)) {
				ToastUtils.toastShort(this, "密码长度不能小于6位");
			} else {
				checkRegistered(phoneNumber);
			} 
		} 
	}

	/** 开始短信验证码 发送倒计时提示 */
	final void startSmsCountdown() {
		String[] dataArr = AppUtils.getSMSRegisteParams();
		// The first element is stored as the code the user must type and is also passed as the
		// token argument; the second is passed as the authCode.
		expectedSmsCode = dataArr[0];
		sendSms(phoneNumber, SmsTemplate.SMS_REGISTER, dataArr[1], dataArr[0], "");

		/* 开始倒计时 */
		authNumButton.setEnabled(false);
		long startTime = System.currentTimeMillis();
		long finishTime = startTime + (60 * 1000);
		countDownTask = new ProgressTask(handler, "", System.currentTimeMillis(), finishTime, tickInterval);
		AppUtils.FULL_TASK_EXECUTOR.execute(countDownTask);
	}
	
	/** 更新短信验证码倒计时的时间 */
	final void updateCountdown(long leftMillis) {
		// Integer division truncates, so 59,500 ms shows "59秒后重发".
		long seconds = leftMillis / 1000;
		StringBuffer timeText = new StringBuffer();
		timeText.append(seconds).append("秒后重发");
		authNumButton.setText(timeText.toString());
	}
		

	/** 注册 */
	private void registerUser(String mobile, String pwd, String invite) {
		loadingDialog.show();
		// The invite code may be empty; the other string arguments are fixed to empty strings.
		new UserRegisterTask(this, mobile, pwd, "", "", "", invite, "", new RegisteUserCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/** 发送短信验证码 */
	final void sendSms(String phoneNumber, String template, String authCode, String token, String resultTag) {
		// resultTag goes unchanged to RegisteSuccessCallback; startSmsCountdown passes "".
		new SmsAuthCodeTask(this, phoneNumber, template, authCode, token, new RegisteSuccessCallback(this, resultTag)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/** 检查手机号是否已注册 */
	private void checkRegistered(String phone) {
		new CheckRegisterTask(this, phone, new RegisteCheckCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

}
