/*
 * Lets the user reset their transaction password after confirming an SMS code. requestAuthCode
 * gets a random pair from AppUtils and keeps the first value as the expected code. It then sends
 * the SMS through SmsAuthCodeTask and starts a 60-second ProgressTask that reports to handler.
 * submitNewPassword compares the typed code with that stored value, then checks the password
 * format and that both entries match, before sending UpdateUserInfoTask. The code must be
 * requested first, because submitting while expectedCheckCode is still empty is always rejected.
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
import com.privetix.ppp.task.SmsAuthCodeTask;
import com.privetix.ppp.task.UpdateUserInfoTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ProgressTask;
import com.privetix.ppp.util.ToastUtils;

/**
 * 找回交易密码
 */

public class GetbackTransPwdActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout topbarLeftLayout;
	private TextView titleView;
	
	private EditText checkCodeEdit;
	private EditText newPwdEdit;
	private EditText newPwdRepeatEdit;
	Button authCodeButton;
	private Button sureButton;
	
	private final static int REQUEST_AUTH_CODE = 1301;
	/**
	 * Message codes are package-private so other classes in this package can share them with this
	 * activity.
	 */
	final static int MSG_RESET_SUCCESS = 1302;
	final static int MSG_NETWORK_ERROR = 1303;
	final static int MSG_RESET_FAIL =1304;
	final static int MSG_CODE_SENT=1305;
	final static int MSG_CODE_FAIL=1306;

	private String inputCheckCode = "";
	/**
	 * Stays empty until requestAuthCode runs, and each new request overwrites it.
	 */
	private String expectedCheckCode = "";
	private ProgressTask countdownTask = null;
	/**
	 * Tick period in milliseconds, so the countdown text refreshes once a second.
	 */
	private final long countdownInterval = 1000;
	
	/**
	 * ProgressTask is given this handler, so countdown ticks arrive through it.
	 */
	Handler handler = new GetbackTransPwdHandler(GetbackTransPwdActivity.this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.getback_transpwd_activity);
		initViews();
	}
	
	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.common_page_title);
		titleView.setText("找回交易密码");
		
		checkCodeEdit = (EditText) findViewById(R.id.getback_transpwd_check_et);
		authCodeButton = (Button) findViewById(R.id.getback_transpwd_get_authnum_btn);
		authCodeButton.setOnClickListener(this);
		newPwdEdit = (EditText) findViewById(R.id.getback_transpwd_activity_newpwd);
		newPwdRepeatEdit = (EditText) findViewById(R.id.getback_transpwd_activity_newpwd_repeat);
		sureButton = (Button) findViewById(R.id.getback_transpwd_sure_btn);
		sureButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;
		case R.id.getback_transpwd_get_authnum_btn:
			this.requestAuthCode();
			break;
		case R.id.getback_transpwd_sure_btn:
			this.submitNewPassword();
			break;		
			
		default:
			break;
		}
	}
	
	/**
	 * 更新获取验证码按钮计时
	 */
	final void updateCountdownText(long leftTime) {
		// Integer division drops the fraction: 59400 ms gives 59, shown as "59秒后重发".
		long second = leftTime / 1000;
		StringBuffer buffer = new StringBuffer();
		buffer.append(second).append("秒后重发");
		authCodeButton.setText(buffer.toString());
	}
	
	/**
	 * 获取手机验证码
	 */
	private void requestAuthCode() {
		String realName = AppUtils.getUserName(getApplicationContext());
		String phoneNumber = AppUtils.getUser(getApplicationContext());
		String[] randomValues = null;
		// A null or empty real name falls back to the placeholder "用户".
		if (realName != null && !"".equals(realName)) {
			randomValues = AppUtils.getSMSGetbackDealPwdParams(realName);
		} else{
			randomValues = AppUtils.getSMSGetbackDealPwdParams("用户");
		}
		// Index 0 is the code the user must type, and index 1 goes out as randomNum. Both come
		// from the same call, so the SMS and the local check agree.
		expectedCheckCode = randomValues[0];
		requestSmsCode(phoneNumber, SmsTemplate.SMS_GETBACK_DEAL_PASSWORD, randomValues[1], randomValues[0]);
		
		// Disabled so no second code can be sent while the countdown runs. Nothing in this class
		// turns it back on.
		authCodeButton.setEnabled(false);
		
		long sTime = System.currentTimeMillis();
		// The end is 60 000 ms after sTime. ProgressTask starts from a fresh currentTimeMillis, so
		// its window can be a few milliseconds under 60 s.
		long eTime = sTime + 60 * 1000;
		countdownTask = new ProgressTask(handler, "", System.currentTimeMillis(), eTime, countdownInterval);
		AppUtils.FULL_TASK_EXECUTOR.execute(countdownTask);
	}

	/**
	 * 重置交易密码
	 */
	private void submitNewPassword() {
		inputCheckCode = checkCodeEdit.getText().toString();
		String pwd = newPwdEdit.getText().toString();
		String repeatPwd = newPwdRepeatEdit.getText().toString();
		
		// Checks run in order: code, then format, then match. Only the first failure is shown.
		if (!"".equals(expectedCheckCode) && expectedCheckCode.equals(inputCheckCode)) {
			if (ToastUtils.checkPassword(pwd)) {
				if (pwd.equals(repeatPwd)) {
					String userId = AppUtils.getUserId(getApplicationContext());
					// Only userId, userName and the new password are filled in; every other field
					// is sent as an empty string.
					String updateType = "";
					String userName = AppUtils.getUser(getApplicationContext());
					String cardId = "";
					String cardType = "";
					String validCode = "";
					String newPayPwd = pwd;
					String randomCode = "";
					submitPasswordReset(userId, updateType, userName, cardId, cardType, validCode, newPayPwd, randomCode);
				} else{
					ToastUtils.toastShort(GetbackTransPwdActivity.this, "密码前后两次输入不一致");
				}
			} else{
				ToastUtils.toastShort(GetbackTransPwdActivity.this, "密码格式不正确");
			}
		}else{
			ToastUtils.toastShort(GetbackTransPwdActivity.this, "手机验证码输入错误");
		}
	}
	
	/**
	 * 请求找回密码，重置交易密码
	 */
	private void submitPasswordReset(String userId, String updateType, String userName, String cardId, String cardType, String validCode, String newPayPwd, String randomCode) {
		// The reset result comes back through GetbackTransPwdSubmitCallback, not through a return
		// value.
		new UpdateUserInfoTask(GetbackTransPwdActivity.this,
				userId, updateType, userName, cardId, cardType,
				validCode, newPayPwd, randomCode,
				new GetbackTransPwdSubmitCallback(GetbackTransPwdActivity.this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

	/**
	 * 请求发送验证码
	 */
	private void requestSmsCode(String phoneNumber, String templateId, String randomNum, String veriCode) {
		// Whether the SMS went out is reported through GetbackTransPwdCodeCallback.
		new SmsAuthCodeTask(this, phoneNumber, templateId, randomNum, veriCode, new GetbackTransPwdCodeCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
	
	
	
}
