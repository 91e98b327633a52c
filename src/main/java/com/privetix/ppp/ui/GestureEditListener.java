/*
 * Runs the two-pass gesture setup: the first valid pattern is stored and shown, and the second
 * must equal it. A match saves the pattern, sets the gesture flag and finishes with result 200. A
 * mismatch shakes the tip text and keeps the first pattern for more tries. Patterns rejected by
 * isValidGesture leave the pass state unchanged.
 */
package com.privetix.ppp.ui;

import android.text.Html;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.privetix.app.R;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.widget.GestureDrawView;

class GestureEditListener implements GestureDrawView.GestureCodeListener
{
	final GestureEditActivity activity;

	GestureEditListener(GestureEditActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onGestureCodeInput(String inputCode)
	{
		// 校验输入
		if (!activity.isValidGesture(inputCode))
		{
			activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>" + "最少链接4个点, 请重新输入" + "</font>"));
			// A zero delay clears the rejected pattern at once.
			activity.gestureView.clearDrawlineState(0L);
		}
		else
		{
			if (activity.firstInput)
			{ // 首次绘制解锁图案
				activity.firstGesturePwd = inputCode;
				activity.showFirstGesture(inputCode);
				activity.gestureView.clearDrawlineState(0L);
				activity.tipText.setText("再次设置手势密码");
			}
			else
			{
				// On a mismatch firstGesturePwd is kept, so each later try is still compared with
				// the first pattern.
				if (inputCode.equals(activity.firstGesturePwd))
				{ // 密码一致
					Toast.makeText(activity, "设置成功", Toast.LENGTH_SHORT).show();
					AppUtils.setGesturePwd(activity, activity.firstGesturePwd);
					AppUtils.setGesturePwdFlag(activity, true);
					activity.gestureView.clearDrawlineState(0L);
					activity.setResult(200);
					activity.finish();
				}
				else
				{
					activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>" + "与上一次绘制不一致，请重新绘制" + "</font>"));
					// 左右移动动画
					Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
					// 设置手势解锁提示语句的动画
					activity.tipText.startAnimation(shakeAnimation);
					// 保持绘制的线，稍后清除
					activity.gestureView.clearDrawlineState(300L);
				}
			}
			// Reached on every valid input, so every input after the first valid pattern is
			// treated as a confirmation.
			activity.firstInput = false;
		}
	}

	@Override
	public void checkedSuccess()
	{
	}

	@Override
	public void checkedFail()
	{
	}
}
