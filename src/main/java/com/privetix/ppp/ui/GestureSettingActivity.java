/*
 * Lets the user turn the gesture password on or off and open its settings. initViews reads the
 * stored flag through AppUtils, sets the toggle to match, and shows the settings row and its
 * divider only when the flag is on. Tapping that row opens a dialog asking for the login password,
 * whose confirm button is handled by GestureConfirmPasswordListener, while toggle changes go to
 * GestureSettingCheckListener. A result code of 200 from a started activity marks the gesture
 * password as set and turns the row back on.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.privetix.app.R;
import com.privetix.ppp.util.AppUtils;

public class GestureSettingActivity extends BaseActivity implements
		View.OnClickListener {
	private LinearLayout topbarLeftLayout;
	private TextView titleView;
	LinearLayout settingLayout;
	View settingLine;
	ToggleButton gestureToggle;
	/**
	 * Becomes true only in onActivityResult, after a 200 result.
	 */
	boolean gesturePwdSet = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gesture_setting_activity);
		initViews();
	}

	private void initViews() {
		boolean gesturePwdFlag = AppUtils
				.getGesturePwdFlag(getApplicationContext());
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.common_page_title);
		titleView.setText("手势密码");
		settingLayout = (LinearLayout) findViewById(R.id.gesture_setting_activity_setlayout);
		settingLayout.setOnClickListener(this);
		settingLine = findViewById(R.id.gesture_setting_activity_line);
		gestureToggle = (ToggleButton) findViewById(R.id.gesture_setting_activity_toggle);
		if (gesturePwdFlag) {
			gestureToggle.setChecked(true);
			settingLayout.setVisibility(View.VISIBLE);
			settingLine.setVisibility(View.VISIBLE);
		} else {
			gestureToggle.setChecked(false);
			settingLayout.setVisibility(View.GONE);
			settingLine.setVisibility(View.GONE);
		}

		// Registered after the initial setChecked, so applying the stored state does not fire the
		// listener.
		gestureToggle
				.setOnCheckedChangeListener(new GestureSettingCheckListener(
						this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode, not requestCode, so any started activity that returns 200 has
		// the same effect.
		switch (resultCode) {
		case 200:
			gesturePwdSet = true;
			gestureToggle.setChecked(true);
			settingLayout.setVisibility(View.VISIBLE);
			settingLine.setVisibility(View.VISIBLE);
			break;

		default:
			break;
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;
		case R.id.gesture_setting_activity_setlayout:
			showPwdDialog(true);
			break;

		default:
			break;
		}
	}

	/**
	 * Builds a new dialog on every call around the login password layout. The dialog sets no
	 * buttons of its own; the layout's confirm button gets a listener holding the input field, the
	 * dialog, enablingGesture and the prompt view.
	 */
	final void showPwdDialog(boolean enablingGesture) {
		// 登录密码
		View loginView = LayoutInflater.from(GestureSettingActivity.this)
				.inflate(R.layout.gesture_login_pwd_layout, null);
		EditText loginpwdEt = (EditText) loginView
				.findViewById(R.id.gesture_login_pwd_layout_et);
		Button loginpwdSureBtn = (Button) loginView
				.findViewById(R.id.gesture_login_pwd_layout_sure_btn);
		TextView loginpwdPromptTv = (TextView) loginView
				.findViewById(R.id.gesture_login_pwd_prompt);

		// 对话框
		AlertDialog.Builder builder = new AlertDialog.Builder(GestureSettingActivity.this);
		builder.setTitle("");
		builder.setView(loginView);

		final AlertDialog dialog = builder.create();

		loginpwdSureBtn
				.setOnClickListener(new GestureConfirmPasswordListener(
						this,
						loginpwdEt,
						dialog,
						enablingGesture,
						loginpwdPromptTv));
		dialog.show();
	}

}
