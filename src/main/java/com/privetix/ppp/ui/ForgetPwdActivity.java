/*
 * Walks through a four-step reset, where goToStep shows the layout for its step and hides the
 * rest. Step 1 validates the phone number and looks the user up with UserInfoByPhoneTask, whose
 * result goes to ForgetPwdUserCallback. On step 2 a code from CaptchaGenerator is kept in
 * expectedCheckCode and sent by SmsAuthCodeTask, while a ProgressTask given ForgetPwdHandler runs
 * on the executor over a 60-second window and updateCountdown writes the remaining seconds on the
 * button. Next compares the typed code with the kept one. Step 3 sends the phone, kept code and
 * new password with UpdateUserInfoTask.
 */
package com.privetix.ppp.ui;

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
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.task.SmsAuthCodeTask;
import com.privetix.ppp.task.UpdateUserInfoTask;
import com.privetix.ppp.task.UserInfoByPhoneTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.CaptchaGenerator;
import com.privetix.ppp.util.ProgressTask;
import com.privetix.ppp.util.ToastUtils;
import com.privetix.ppp.widget.LoadingDialog;

/**
 * 找回登录密码：1 输入手机号 → 2 短信验证码 → 3 设置新密码 → 4 完成
 */
public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout topbarLeftLayout;
	private TextView titleView;

	/** 四个步骤的布局 */
	private LinearLayout phoneLayout;
	private LinearLayout codeLayout;
	private LinearLayout passwordLayout;
	private LinearLayout finishLayout;

	private EditText phoneEdit;
	private Button phoneNextButton;
	private EditText checkCodeEdit;
	Button authCodeButton;
	private Button codeNextButton;
	private EditText newPwdEdit;
	private EditText newPwdRepeatEdit;
	private Button sureButton;
	private Button finishButton;

	/** 验证码发送提示 */
	LinearLayout hintLayout;
	TextView hintText;
	/**
	 * Built in requestAuthCode with the phone masked by ToastUtils.hiddenUsername; this class does
	 * not display it.
	 */
	String hintMessage = "";

	/** 手机号对应的用户 */
	UserInfo userInfo = null;

	/**
	 * Captured only at step 1 and reused for the SMS and the reset, so editing the phone field
	 * afterwards changes neither.
	 */
	private String phoneNumber = "";
	/**
	 * Empty until a code is requested, which makes the Next check on step 2 fail; the same value
	 * is sent again with the reset.
	 */
	private String expectedCheckCode = "";
	private ProgressTask countdownTask = null;
	/**
	 * Tick interval in milliseconds for the countdown task.
	 */
	private final long countdownInterval = 1000;

	LoadingDialog loadingDialog;

	/**
	 * Field-initialized, so it binds to the Looper of the thread that creates the activity; the
	 * countdown task is given it.
	 */
	Handler handler = new ForgetPwdHandler(ForgetPwdActivity.this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.forget_pwd_activity);
		loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);
		initViews();
		goToStep(1);
	}

	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.common_page_title);
		titleView.setText("找回登录密码");

		phoneLayout = (LinearLayout) findViewById(R.id.forget_pwd_phone_layout);
		codeLayout = (LinearLayout) findViewById(R.id.forget_pwd_code_layout);
		passwordLayout = (LinearLayout) findViewById(R.id.forget_pwd_password_layout);
		finishLayout = (LinearLayout) findViewById(R.id.forget_pwd_finish_layout);

		phoneEdit = (EditText) findViewById(R.id.forget_pwd_phone_et);
		phoneNextButton = (Button) findViewById(R.id.forget_pwd_phone_next_btn);
		phoneNextButton.setOnClickListener(this);

		hintLayout = (LinearLayout) findViewById(R.id.forget_pwd_hint_layout);
		hintText = (TextView) findViewById(R.id.forget_pwd_hint_text);
		checkCodeEdit = (EditText) findViewById(R.id.forget_pwd_check_et);
		authCodeButton = (Button) findViewById(R.id.forget_pwd_get_authnum_btn);
		authCodeButton.setOnClickListener(this);
		codeNextButton = (Button) findViewById(R.id.forget_pwd_code_next_btn);
		codeNextButton.setOnClickListener(this);

		newPwdEdit = (EditText) findViewById(R.id.forget_pwd_newpwd_et);
		newPwdRepeatEdit = (EditText) findViewById(R.id.forget_pwd_newpwd_repeat_et);
		sureButton = (Button) findViewById(R.id.forget_pwd_sure_btn);
		sureButton.setOnClickListener(this);

		finishButton = (Button) findViewById(R.id.forget_pwd_finish_btn);
		finishButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;
		case R.id.forget_pwd_phone_next_btn:
			queryUser();
			break;
		case R.id.forget_pwd_get_authnum_btn:
			requestAuthCode();
			break;
		case R.id.forget_pwd_code_next_btn:
			if (!"".equals(expectedCheckCode) && expectedCheckCode.equals(checkCodeEdit.getText().toString())) {
				goToStep(3);
			} else {
				ToastUtils.toastShort(this, "手机验证码输入错误");
			}
			break;
		case R.id.forget_pwd_sure_btn:
			submitNewPassword();
			break;
		case R.id.forget_pwd_finish_btn:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 显示第step步
	 */
	final void goToStep(int step) {
		// A step outside 1 to 4 hides all four layouts.
		phoneLayout.setVisibility(step == 1 ? View.VISIBLE : View.GONE);
		codeLayout.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
		passwordLayout.setVisibility(step == 3 ? View.VISIBLE : View.GONE);
		finishLayout.setVisibility(step == 4 ? View.VISIBLE : View.GONE);
	}

	/**
	 * 更新获取验证码按钮计时
	 */
	final void updateCountdown(long leftTime) {
		// Integer division truncates: 59,999 ms left shows 59 seconds.
		long second = leftTime / 1000;
		StringBuffer buffer = new StringBuffer();
		buffer.append(second).append("秒后重发");
		authCodeButton.setText(buffer.toString());
	}

	/**
	 * 按手机号查询用户
	 */
	private void queryUser() {
		phoneNumber = phoneEdit.getText().toString().trim();
		if (!ToastUtils.checkPhoneNumber(phoneNumber)) {
			ToastUtils.toastShort(this, "手机号码格式错误");
			return;
		}
		loadingDialog.show();
		new UserInfoByPhoneTask(this, phoneNumber, new ForgetPwdUserCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/**
	 * 获取手机验证码
	 */
	private void requestAuthCode() {
		// Each request makes a new code, so a code from an earlier SMS no longer matches.
		expectedCheckCode = CaptchaGenerator.getInstance().getCode();
		hintMessage = "验证码已发送至手机" + ToastUtils.hiddenUsername(phoneNumber);
		new SmsAuthCodeTask(this, phoneNumber, SmsTemplate.SMS_FORGET_PASSWORD, expectedCheckCode, expectedCheckCode, new ForgetPwdCodeCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);

		// Disabled right after sending; nothing in this class re-enables it.
		authCodeButton.setEnabled(false);

		long sTime = System.currentTimeMillis();
		// eTime is 60,000 ms after sTime, e.g. sTime 1,000,000 gives eTime 1,060,000; the task's
		// start is a second currentTimeMillis read, so it can be a few ms later.
		long eTime = sTime + 60 * 1000;
		countdownTask = new ProgressTask(handler, "", System.currentTimeMillis(), eTime, countdownInterval);
		AppUtils.FULL_TASK_EXECUTOR.execute(countdownTask);
	}

	/**
	 * 重置登录密码
	 */
	private void submitNewPassword() {
		// Not trimmed, unlike the phone number.
		String pwd = newPwdEdit.getText().toString();
		String repeatPwd = newPwdRepeatEdit.getText().toString();
		if (!ToastUtils.checkPassword(pwd)) {
			ToastUtils.toastShort(this, "密码格式不正确");
		} else if (!pwd.equals(repeatPwd)) {
			ToastUtils.toastShort(this, "密码前后两次输入不一致");
		} else {
			loadingDialog.show();
			// Sends no user id: "login_pwd" goes in the third slot, then the phone from step 1,
			// the code from CaptchaGenerator and the new password.
			new UpdateUserInfoTask(this, "", "login_pwd", phoneNumber, "", "",
					expectedCheckCode, pwd, "",
					new ForgetPwdSubmitCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
		}
	}
}
