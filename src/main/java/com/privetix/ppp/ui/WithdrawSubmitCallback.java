package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

// 提现提交回调
class WithdrawSubmitCallback implements BaseInfoResultCallback {
	
	final WithdrawActivity activity;
	
	WithdrawSubmitCallback(WithdrawActivity activity){
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		if(result != null){
			// On success the dialog stays open while message 2301 sends the withdrawal. A failure
			// or no reply closes it here.
			if(AppUtils.getResultCode(result) == 0){
				activity.handler.sendEmptyMessage(2301);
			}else{
				activity.loadingDialog.dismiss();
				ToastUtils.toastShort(activity, result.getMsg());
			}
		}else{
			activity.loadingDialog.dismiss();
			ToastUtils.toastShort(activity, "网络异常");
		}
	}
}
