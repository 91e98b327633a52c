/*
 * Confirms the login password before a gesture-lock change. On a match it closes the dialog and
 * either turns the gesture lock off in place or opens GestureEditActivity for a result so a new
 * pattern can be set. On a mismatch it only shows an error and leaves the dialog open.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

class GestureConfirmPasswordListener implements View.OnClickListener
{
	final GestureSettingActivity activity;
	private final EditText passwordInput;
	private final android.support.v7.app.AlertDialog dialog;
	/**
	 * True when the user is turning the gesture lock on, false when turning it off.
	 */
	private final boolean enablingGesture;
	private final TextView errorView;

	GestureConfirmPasswordListener(GestureSettingActivity activity, EditText passwordInput, android.support.v7.app.AlertDialog dialog, boolean enablingGesture, TextView errorView)
	{
		this.activity = activity;
		this.passwordInput = passwordInput;
		this.dialog = dialog;
		this.enablingGesture = enablingGesture;
		this.errorView = errorView;
	}

	@Override
	public void onClick(View v)
	{
		// The typed text is hashed with md5Encryption before the comparison, so the stored login
		// password must be held in that same hashed form to match.
		if (AppUtils.getLoginPassword(activity.getApplicationContext()).equals(ToastUtils.md5Encryption(passwordInput.getText().toString())))
		{
			dialog.dismiss();
			if (!enablingGesture)
			{
				// Set before setChecked(false) so GestureSettingCheckListener lets this
				// programmatic change through without reopening the dialog, then clears the flag.
				activity.gesturePwdSet = true;
				activity.gestureToggle.setChecked(false);
				AppUtils.setGesturePwd(activity, "");
				AppUtils.setGesturePwdFlag(activity, false);
				activity.settingLayout.setVisibility(View.GONE);
				activity.settingLine.setVisibility(View.GONE);
			}
			else
			{
				Intent intent = new Intent(activity, GestureEditActivity.class);
				// Request code 100; GestureEditListener reports a saved pattern with result code
				// 200.
				activity.startActivityForResult(intent, 100);
			}
		}
		else
		{
			errorView.setText("密码错误");
		}
	}
}
