/*
 * Reacts to the verify screen's drawing result. On a match it clears the lines at once, opens
 * MainFragmentActivity and finishes the verify screen, so Back does not return to it. On a
 * mismatch it shows a red tip, shakes it and leaves the wrong lines visible for 1300 ms before
 * clearing them.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.privetix.app.R;
import com.privetix.ppp.widget.GestureDrawView;

class GestureVerifyListener implements GestureDrawView.GestureCodeListener
{
	final GestureVerifyActivity activity;

	GestureVerifyListener(GestureVerifyActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * Raw input is ignored; only the match and mismatch callbacks act.
	 */
	@Override
	public void onGestureCodeInput(String inputCode)
	{
	}

	@Override
	public void checkedSuccess()
	{
		// 手势一致，进入主界面
		activity.gestureView.clearDrawlineState(0L);
		Intent intent = new Intent(activity, MainFragmentActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	@Override
	public void checkedFail()
	{
		// The font tag colours the tip red once Html.fromHtml turns it into styled text.
		activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>" + "密码错误，请重新绘制" + "</font>"));
		// 左右移动动画
		Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
		activity.tipText.startAnimation(shakeAnimation);
		// 保持错误的线，稍后清除
		activity.gestureView.clearDrawlineState(1300L);
	}
}
