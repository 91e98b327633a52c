/*
 * Changes the login password in two rounds. submitNewPassword checks the three fields locally,
 * then sends UpdateUserInfoTask with the stored user id, the AppUtils.getUser value and the old
 * and new passwords; its reply goes to ModifyLoginPwdVerifyCallback. requestUserInfo,
 * package-visible for the callbacks, shows the loading dialog and fetches user info, with the
 * reply going to ModifyLoginPwdResultCallback.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.task.UpdateUserInfoTask;
import com.privetix.ppp.task.UserInfoTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;
import com.privetix.ppp.widget.LoadingDialog;

/**
 * 修改登录密码
 */
public class ModifyLoginPwdActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout topbarLeftLayout;
	private TextView titleView;
	private EditText oldPwdEdit;
	private EditText newPwdEdit;
	private EditText newPwdRepeatEdit;
	private Button sureButton;

	/**
	 * Taken from the "USERINFO" extra; it is null if the caller passed none.
	 */
	UserInfo userInfo = null;

	LoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.modify_login_pwd_activity);
		userInfo = (UserInfo) getIntent().getSerializableExtra("USERINFO");
		// Only requestUserInfo shows this dialog; the update request itself runs without it.
		loadingDialog = new LoadingDialog(this, "正在提交...", R.anim.loading);
		initViews();
	}

	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.common_page_title);
		titleView.setText("修改登录密码");

		oldPwdEdit = (EditText) findViewById(R.id.modify_login_pwd_old_et);
		newPwdEdit = (EditText) findViewById(R.id.modify_login_pwd_new_et);
		newPwdRepeatEdit = (EditText) findViewById(R.id.modify_login_pwd_repeat_et);
		sureButton = (Button) findViewById(R.id.modify_login_pwd_sure_btn);
		sureButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;
		case R.id.modify_login_pwd_sure_btn:
			submitNewPassword();
			break;

		default:
			break;
		}
	}

	/**
	 * 提交原密码和新密码
	 */
	private void submitNewPassword() {
		String oldPwd = oldPwdEdit.getText().toString();
		String pwd = newPwdEdit.getText().toString();
		String repeatPwd = newPwdRepeatEdit.getText().toString();
		// Checks run in order and stop at the first failure, so an empty old password is reported
		// even when the new one is also bad.
		if ("".equals(oldPwd)) {
			ToastUtils.toastShort(this, "请输入原登录密码");
		} else if (!ToastUtils.checkPassword(pwd)) {
			ToastUtils.toastShort(this, "密码格式不正确");
		} else if (!pwd.equals(repeatPwd)) {
			ToastUtils.toastShort(this, "密码前后两次输入不一致");
		} else {
			// The old and new passwords fill their slots, and every other optional argument is an
			// empty string.
			new UpdateUserInfoTask(this, AppUtils.getUserId(getApplicationContext()), "login_pwd",
					AppUtils.getUser(getApplicationContext()), "", "", oldPwd, pwd, "",
					new ModifyLoginPwdVerifyCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
		}
	}

	/**
	 * 重新获取用户信息
	 */
	final void requestUserInfo(String userId, String mobile, String sign) {
		// Created in onCreate, so it is non-null here.
		loadingDialog.show();
		new UserInfoTask(this, userId, mobile, sign, new ModifyLoginPwdResultCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
}
