/*
 * Sends a recharge request built by ApiUrls.getRechargeURL from the user's uid and token plus
 * amount, pay type, bank code and remark. It parses the reply with RechargeOrderParser and gives
 * the BaseInfo to a callback. executeRequest stores the parse in baseInfo and returns the reply,
 * FAILE or ERROR, which deliverResult maps to the callback argument.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.RechargeOrderParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * 产生充值订单
 * 
 */

public class RechargeTask extends BaseTask {

	private Context context;
	private String uid;
	private String token;

	/**
	 * Amount is a String passed as is to getRechargeURL; no parsing, rounding or range check
	 * happens in this class.
	 */
	private String amount;
	private String payType;
	private String bankCode;
	private String remark;

	private BaseInfoResultCallback callback;
	private BaseInfo baseInfo;

	public RechargeTask(Context context, String uid, String token,
			String amount, String payType, String bankCode, String remark,
			BaseInfoResultCallback callback) {
		super();
		this.context = context;
		this.uid = uid;
		this.token = token;
		this.amount = amount;
		this.payType = payType;
		this.bankCode = bankCode;
		this.remark = remark;
		this.callback = callback;
	}
	@Override
	protected void onPostExecute(Object result) {
		// executeRequest never returns null, so the cast holds.
		deliverResult((String) result);
	}
	@Override
	protected String executeRequest(String... params) {
		String result = null;
		try {
			String[] rechargeURL = ApiUrls.getInstance().getRechargeURL(uid, token, amount, payType, bankCode, remark);
			if (result == null) {
				result = HttpUtil.postConnection(rechargeURL[0],rechargeURL[1]);
			}
			if (result == null) {
				result = StatusStrings.FAILE;
			} else {
				this.baseInfo = RechargeOrderParser.parseData(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = StatusStrings.ERROR;
		}
		return result;
	}
	
	protected void deliverResult(String result) {
		super.onPostExecute(result);
		if (isCancelled()) {

		} else {
			if (StatusStrings.ERROR.equals(result)) {
				// ERROR and FAILE both yield null, so a null callback argument means either a null
				// reply or an exception. Only a parsed reply delivers baseInfo.
				callback.back(null);
			} else if (StatusStrings.FAILE.equals(result)) {
				callback.back(null);
			} else {
				callback.back(baseInfo);
			}
		}
	}

}
