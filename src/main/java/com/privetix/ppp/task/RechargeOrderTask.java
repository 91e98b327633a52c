/*
 * Posts the request built by ApiUrls.getRechargeOrderURL from uid, token and orderId, parses the
 * reply with BaseInfoParser and hands the BaseInfo to a callback. executeRequest records the parse
 * in baseInfo and returns one of three things: the raw reply, FAILE when the post yields null, or
 * ERROR on any exception. deliverResult maps these to the callback argument.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.BaseInfoParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * 查看充值结果
 * 
 * 
 */

public class RechargeOrderTask extends BaseTask {

	private Context context;
	private String uid;
	private String token;
	/**
	 * Passed unchanged to getRechargeOrderURL; nothing here checks it for null or empty.
	 */
	private String orderId;

	private BaseInfoResultCallback callback;

	private BaseInfo baseInfo;

	public RechargeOrderTask(Context context, String uid, String token,
			String orderId, BaseInfoResultCallback callback) {
		super();
		this.context = context;
		this.uid = uid;
		this.token = token;
		this.orderId = orderId;
		this.callback = callback;
	}
	@Override
	protected void onPostExecute(Object result) {
		// The cast holds because executeRequest never returns null.
		deliverResult((String) result);
	}
	@Override
	protected String executeRequest(String... params) {
		String result = null;

		try {
			String[] rechargeOrderURL = ApiUrls.getInstance().getRechargeOrderURL(uid, token, orderId);
			if (result == null) {
				result = HttpUtil.postConnection(rechargeOrderURL[0],rechargeOrderURL[1]);
			}
			if (result == null) {
				result = StatusStrings.FAILE;
			} else {
				this.baseInfo = BaseInfoParser.parseData(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Parser failures also end here, so ERROR covers both a failed request and an
			// unreadable reply.
			result = StatusStrings.ERROR;
		}
		return result;
	}
	
	protected void deliverResult(String result) {
		super.onPostExecute(result);
		if (isCancelled()) {

		} else {
			if (StatusStrings.ERROR.equals(result)) {
				callback.back(null);
			} else if (StatusStrings.FAILE.equals(result)) {
				callback.back(null);
			} else {
				callback.back(baseInfo);
			}
		}
	}

}
