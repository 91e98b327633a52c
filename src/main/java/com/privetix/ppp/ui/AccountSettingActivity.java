/*
 * Account settings screen. It fills the user name and phone from locally stored values at once,
 * starts a background user-info request on creation, and routes row taps to the login password,
 * transaction password, gesture and address screens. The request's callback receives this
 * activity. The package-visible userInfo, realNameText and idNumberText fields are not set by this
 * class itself, so what the password screens receive depends on what has been stored in userInfo
 * when the row is tapped.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.task.UserInfoTask;
import com.privetix.ppp.util.AppUtils;

/**
 * 账户设置页面
 */
public class AccountSettingActivity extends BaseActivity implements OnClickListener {

	private LinearLayout leftLayout;
	private TextView titleText;
	private TextView usernameText;
	TextView realNameText;
	TextView idNumberText;
	private TextView phoneText;
	private LinearLayout loginPwdLayout;
	private LinearLayout transPwdLayout;
	private LinearLayout gesturePwdLayout;
	private LinearLayout addressLayout;
	private TextView placeholderText;
	
	static final int userInfoRequestCode = 2601;
	UserInfo userInfo = null;
	
	Handler handler = new AccountSettingHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.account_setting_activity);
		// The same stored user value that initViews shows as the phone number is sent here as the
		// mobile argument.
		requestUserInfo(AppUtils.getUserId(getApplicationContext()),
				AppUtils.getUser(getApplicationContext()));
		initViews();
	}
	
	/**
	 * All views are looked up from the layout inflated in onCreate, so this must run after
	 * setContentView or findViewById returns null.
	 */
	private void initViews(){
		leftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		leftLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("账户设置");
		
		usernameText = (TextView)findViewById(R.id.account_setting_username_text);
		usernameText.setText(AppUtils.getUserName(getApplicationContext()));
		
		realNameText = (TextView)findViewById(R.id.account_setting_realname_text);
		
		idNumberText = (TextView)findViewById(R.id.account_setting_idnumber_text);
		
		phoneText = (TextView)findViewById(R.id.account_setting_phone_text);
		phoneText.setText(AppUtils.getUser(getApplicationContext()));
		
		loginPwdLayout = (LinearLayout) findViewById(R.id.account_setting_login_pwd_layout);
		loginPwdLayout.setOnClickListener(this);
		
		transPwdLayout = (LinearLayout) findViewById(R.id.account_setting_trans_pwd_layout);
		transPwdLayout.setOnClickListener(this);
		
		gesturePwdLayout = (LinearLayout) findViewById(R.id.account_setting_gesture_pwd_layout);
		gesturePwdLayout.setOnClickListener(this);
		
		addressLayout = (LinearLayout) findViewById(R.id.account_setting_address_layout);
		addressLayout.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.account_setting_login_pwd_layout: //修改登陆密码
			intent = new Intent(AccountSettingActivity.this, ModifyLoginPwdActivity.class);
			// Nothing in this class assigns userInfo, so if nothing has stored it yet, the extra
			// is null and the password screen gets no user info.
			intent.putExtra("USERINFO", userInfo);
			startActivity(intent);
			break;
		case R.id.account_setting_trans_pwd_layout: //交易密码设置
			intent = new Intent(AccountSettingActivity.this, TransPwdSettingActivity.class);
			intent.putExtra("USERINFO", userInfo);
			startActivity(intent);
			break;
		case R.id.account_setting_gesture_pwd_layout: //手势密码设置
			// The gesture and address screens get no USERINFO extra, unlike the two password
			// screens.
			intent = new Intent(AccountSettingActivity.this,GestureSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.account_setting_address_layout:       //地址管理
			intent = new Intent(AccountSettingActivity.this, ChangeAddressActivity.class);
			startActivity(intent);
			
			break;
		case R.id.common_topbar_left_layout:
			finish();
			break;
		default:
			break;
		}
	}
	
	private void requestUserInfo(String userId ,String mobile){
		// The task gets an empty string as its fourth argument and a callback holding this
		// activity, and runs on AppUtils.FULL_TASK_EXECUTOR.
		new UserInfoTask( this, userId, mobile, "", new AccountSettingUserCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
}
