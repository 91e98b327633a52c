/*
 * Handles the identity verification reply: code 0 finishes the screen, while any other code keeps
 * the screen open and shows the server message as a short toast.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

// 用户认证回调
class UserVerifyCallback implements BaseInfoResultCallback {
	
	final UserVerifyActivity activity;
	
	UserVerifyCallback(UserVerifyActivity activity){
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		int resultCode = AppUtils.getResultCode(result);
		if(resultCode == 0){
			activity.finish();
		}else{
			ToastUtils.toastShort(activity, result.getMsg());
		}
	}
}
