/*
 * Dispatches the bid screen's message codes. Callbacks, the confirm dialog and the repeat executor
 * post codes here, and each code runs one step on the handler's thread: submitting the investment,
 * opening the success screen, toasting a failure or network error, or stepping the amount up or
 * down.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.ToastUtils;

class BidMessageHandler extends Handler {
	
	final BidActivity activity;

	BidMessageHandler(BidActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		switch (msg.what) {
		
			// submit the investment
			case BidActivity.MSG_SUBMIT :
				// Passes the product id, the stored user id, the current amount as text, the yuan
				// amount and the coupon field's text, with empty strings for the remaining fields.
				activity.submitInvest(activity.productInfo.getId(), AppUtils.getUserId(activity.getApplicationContext()), 
						String.valueOf(activity.investAmount), activity.yuanAmount, "", "", activity.tyjEditText.getText().toString(), "", "");
				break;
			
			// investment succeeded
			case BidActivity.MSG_SUCCESS :
				Intent intent = new Intent(activity, BidSuccessActivity.class);
				activity.startActivity(intent);
				activity.application.finishAllActivityExceptMain();
				break;
			
			// investment rejected by the server
			case BidActivity.MSG_FAILURE :
				// The message's obj must be the reply set by BidResultCallback, because a message
				// without it fails here.
				BaseInfo info = (BaseInfo)msg.obj;
				ToastUtils.toastShort(activity, info.getMsg());
				break;
				
			// no response
			case BidActivity.MSG_NO_RESPONSE :
				ToastUtils.toastShort(activity, "网络异常");
				break;
				
			// increase button held
			case BidActivity.MSG_INCREASE :
				// While a button is held, BidButtonClickRunner posts these step messages every 200
				// ms.
				activity.increaseAmount();
				break;
				
			// decrease button held
			case BidActivity.MSG_DECREASE :
				activity.decreaseAmount();
				break;
				
			default :
				break;
		
		}
		
	}

}
