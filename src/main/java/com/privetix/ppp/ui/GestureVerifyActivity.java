/*
 * Shows the unlock screen. The GestureDrawView is built with true and the gesture read through
 * AppUtils, and its outcome goes to GestureVerifyListener, which reaches tipText and gestureView
 * on this activity. The forget link opens a confirm dialog whose positive button is handled by
 * GestureVerifyLogoutListener.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.widget.GestureDrawView;

/**
 * 启动时校验手势密码，通过后进入主界面；忘记手势密码可退出重新登录
 */
public class GestureVerifyActivity extends BaseActivity implements View.OnClickListener {
	private FrameLayout gestureContainer;
	private TextView forgetText;
	/**
	 * Package-visible so GestureVerifyListener can show the error tip and clear the drawn lines.
	 */
	TextView tipText;
	GestureDrawView gestureView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gesture_verify_activity);
		initViews();
	}

	private void initViews() {
		tipText = (TextView) findViewById(R.id.gesture_verify_activity_tip);
		gestureContainer = (FrameLayout) findViewById(R.id.gesture_verify_activity_container);
		forgetText = (TextView) findViewById(R.id.gesture_verify_activity_forget);
		forgetText.setOnClickListener(this);
		// The stored gesture is read once, when the view is built, so a change made while this
		// screen is open is not seen.
		gestureView = new GestureDrawView(this, true, AppUtils.getGesturePwd(this), new GestureVerifyListener(this));
		gestureContainer.addView(gestureView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.gesture_verify_activity_forget:
			showLogoutDialog();
			break;

		default:
			break;
		}
	}

	/**
	 * 忘记手势密码：确认后清除用户信息，重新登录
	 */
	private void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("忘记手势密码");
		builder.setMessage("忘记手势密码需要重新登录，是否继续？");
		builder.setPositiveButton("重新登录", new GestureVerifyLogoutListener(this));
		// A null listener makes the cancel button only dismiss the dialog.
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}
}
