/*
 * Applies transaction-password recovery events on the handler's thread: 1000 and 1001 update and
 * end the code countdown, a reset success toasts and closes the screen, and network, reset and
 * code failures are reported by toast.
 */
package com.privetix.ppp.ui;

import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.TimedId;
import com.privetix.ppp.util.ToastUtils;

class GetbackTransPwdHandler extends Handler
{
	final GetbackTransPwdActivity activity;

	GetbackTransPwdHandler(GetbackTransPwdActivity activity)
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
				// obj must be a TimedId, whose time is passed to updateCountdownText.
				long timer = ((TimedId) msg.obj).getTime();
				activity.updateCountdownText(timer);
				break;
			// 执行倒计时完毕
			case 1001:
				// 恢复获取验证码按钮
				activity.authCodeButton.setText("获取验证码");
				activity.authCodeButton.setEnabled(true);
				break;
			case GetbackTransPwdActivity.MSG_RESET_SUCCESS:
				ToastUtils.toastLong(activity, "交易密码修改成功");
				activity.finish();
				break;
			case GetbackTransPwdActivity.MSG_NETWORK_ERROR:
				ToastUtils.toastShort(activity, "网络异常");
				break;
			case GetbackTransPwdActivity.MSG_RESET_FAIL:
				// Both failure cases need the reply's BaseInfo in obj and show its error text;
				// MSG_CODE_FAIL reuses this variable because switch cases share one scope.
				BaseInfo baseInfo = (BaseInfo) msg.obj;
				ToastUtils.toastShort(activity, baseInfo.getError());
				break;
			case GetbackTransPwdActivity.MSG_CODE_FAIL:
				baseInfo = (BaseInfo) msg.obj;
				ToastUtils.toastShort(activity, baseInfo.getError());
				break;
		}
	}
}
