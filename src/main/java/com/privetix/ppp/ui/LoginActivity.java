/*
 * Signs the user in with a phone number and password. Both are checked with ToastUtils before
 * UserLoginTask runs, and the result comes back through LoginResultCallback while a loading dialog
 * is shown. Links open registration and password recovery. When opened with the FLAG extra
 * "from_gesture_verify_activity", the top-bar back area is hidden.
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
import com.privetix.ppp.task.UserLoginTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;
import com.privetix.ppp.widget.LoadingDialog;

/**
 * 登录
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {
	
	private LinearLayout topbarLeftLayout;
	private TextView titleView;
	private TextView registerView;
	private TextView forgetPwdView;
	private Button loginButton;
	private EditText phoneEdit;
	private EditText pwdEdit;
	
	private final static int REQUEST_LOGIN = 1001;
	private final static int REQUEST_REGISTER = 1002;
	
	LoadingDialog loadingDialog;
	String phoneNumber = "";
	String password = "";
	/**
	 * Null when the intent has no FLAG extra.
	 */
	String flag = null; // 从何处进入
	
	Handler handler = new LoginHandler(LoginActivity.this);
	private final View.OnClickListener pageClickListener = new LoginBackClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The feature request must come before setContentView, or Android throws.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.login_activity);
		flag = getIntent().getStringExtra("FLAG");
		// Created once here and reused on every login attempt. Closing it is not done in this
		// class.
		loadingDialog = new LoadingDialog(LoginActivity.this, "正在登录...", R.anim.loading);
		initViews();
	}
	
	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		// Putting the constant first keeps a null flag from throwing.
		if ("from_gesture_verify_activity".equals(flag)) {
			topbarLeftLayout.setVisibility(View.GONE);
		}
		titleView = (TextView) findViewById(R.id.common_page_title);
		titleView.setText("登录");
		phoneEdit = (EditText) findViewById(R.id.login_activity_phone_et);
		pwdEdit = (EditText) findViewById(R.id.login_activity_pwd_et);
		loginButton = (Button) findViewById(R.id.login_activity_loginbtn);
		loginButton.setOnClickListener(this);
		registerView = (TextView) findViewById(R.id.login_activity_register_tv);
		registerView.setOnClickListener(this);
		forgetPwdView = (TextView) findViewById(R.id.login_activity_forget_pwd_tv);
		forgetPwdView.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;
			
		case R.id.login_activity_loginbtn:
			attemptLogin();
			break;

		case R.id.login_activity_register_tv:
			startActivity(new Intent(LoginActivity.this, RegisteActivity.class));
			break;
			
		case R.id.login_activity_forget_pwd_tv:
			startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
			break;
			
		default:
			break;
		}
	}
	
	private void attemptLogin() {
		phoneNumber = phoneEdit.getText().toString().trim();
		// Both values are trimmed, so spaces around the password are dropped before checking and
		// sending.
		password = pwdEdit.getText().toString().trim();
		// 检测手机号和密码的格式
		if (ToastUtils.checkPhoneNumber(phoneNumber) && ToastUtils.checkPassword(password)) {
			login(phoneNumber, password);
		}
	}

	/**
	 * 请求登陆
	 */
	private void login(String phoneNumber, String password) {
		// A null guard, so a missing dialog does not stop the request.
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		// Runs on the shared executor, and the outcome arrives through LoginResultCallback.
		new UserLoginTask(LoginActivity.this, phoneNumber, password, new LoginResultCallback(LoginActivity.this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}

}
