/*
 * Hosts the gesture-setting screen. It builds a GestureDrawView with false and an empty code,
 * where the verify screen passes true and the saved gesture, and hands its events to a
 * GestureEditListener built with this activity. firstInput and firstGesturePwd are package-visible
 * state kept across drawings, isValidGesture sets the minimum length, and showFirstGesture echoes
 * a pattern on the small indicator grid.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.widget.GestureDrawView;
import com.privetix.ppp.widget.LockIndicator;

/**
 * 设置手势密码：绘制两次，一致后保存并返回 200
 */
public class GestureEditActivity extends BaseActivity implements View.OnClickListener {
	private LinearLayout topbarLeftLayout;
	private TextView titleView;
	private LockIndicator lockIndicator;
	private FrameLayout gestureContainer;
	TextView tipText;
	GestureDrawView gestureView;
	/**
	 * Starts true and firstGesturePwd starts null, so nothing is remembered before the first
	 * drawing.
	 */
	boolean firstInput = true;
	String firstGesturePwd = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.gesture_edit_activity);
		initViews();
	}

	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.common_page_title);
		titleView.setText("设置手势密码");
		lockIndicator = (LockIndicator) findViewById(R.id.gesture_edit_activity_indicator);
		tipText = (TextView) findViewById(R.id.gesture_edit_activity_tip);
		gestureContainer = (FrameLayout) findViewById(R.id.gesture_edit_activity_container);
		// Created in code and added to the container frame, which only positions it.
		gestureView = new GestureDrawView(this, false, "", new GestureEditListener(this));
		gestureContainer.addView(gestureView);
	}

	/**
	 * 至少连接4个点
	 */
	final boolean isValidGesture(String inputCode) {
		// A null or empty code fails the first test; otherwise at least 4 characters are needed,
		// so "1235" passes and "123" does not.
		return !TextUtils.isEmpty(inputCode) && inputCode.length() >= 4;
	}

	/**
	 * 在上方的小九宫格中显示第一次绘制的图案
	 */
	final void showFirstGesture(String inputCode) {
		lockIndicator.setPath(inputCode);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;

		default:
			break;
		}
	}
}
