/*
 * Drives the forgot-password screen from posted messages: 1000 and 1001 run and end the
 * verification-code countdown, 1302 moves to step 4, 1303 and 1304 report network and server
 * errors, and 1305 and 1306 show the code-sent hint or the code error.
 */
package com.privetix.ppp.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.TimedId;
import com.privetix.ppp.util.ToastUtils;

class ForgetPwdHandler extends Handler
{
	final ForgetPwdActivity activity;

	ForgetPwdHandler(ForgetPwdActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		switch (msg.what)
		{
			case 1000:
				// Message 1000 must carry a TimedId, whose time is passed to updateCountdown.
				long timer = ((TimedId) msg.obj).getTime();
				activity.updateCountdown(timer);
				break;
			// 执行倒计时完毕
			case 1001:
				// 恢复获取验证码按钮
				activity.authCodeButton.setText("获取验证码");
				activity.authCodeButton.setEnabled(true);
				break;
			case 1302:
				activity.goToStep(4);
				break;
			case 1303:
				ToastUtils.toastShort(activity, "网络异常");
				break;
			case 1304:
				// Cases 1304 and 1306 need a non-null BaseInfo in obj; 1306 reuses this variable,
				// which compiles because all switch cases share one scope.
				BaseInfo info = (BaseInfo) msg.obj;
				ToastUtils.toastShort(activity, info.getError());
				break;
			case 1305:
				activity.hintLayout.setVisibility(View.VISIBLE);
				activity.hintText.setText(activity.hintMessage);
				break;
			case 1306:
				info = (BaseInfo) msg.obj;
				ToastUtils.toastShort(activity, info.getError());
				break;
		}
	}
}
