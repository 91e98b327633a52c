/*
 * Sends the request ApiUrls builds from a user id, token, withdraw id and sign, parses the reply
 * with BaseInfoParser, and returns the BaseInfo through a BaseInfoResultCallback. The network call
 * and parsing run in executeRequest on a background thread. handleResult, on the UI thread, turns
 * the status into either null or the parsed object.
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
 * 取消提现
 * 
 */
public class WithdrawCancelTask extends BaseTask {
	private BaseInfo withdrawCancelInfo;
	private BaseInfoResultCallback callback;
	private Context context;
	private String userId;
	private String token;
	private String withdrawId;
	private String sign;

	/**
	 * Stores the arguments only; nothing is sent until the task is executed, and each instance can
	 * be started just once.
	 */
	public WithdrawCancelTask(Context context, String userId, String token, String withdrawId, String sign, BaseInfoResultCallback callback) {
		this.context = context;
		this.userId = userId;
		this.token = token;
		this.withdrawId = withdrawId;
		this.sign = sign;
		this.callback = callback;
	}

	@Override
	protected String executeRequest(String... params) {
		String flag = null;
		try {
			String[] urlInfo = ApiUrls.getInstance().getWithdrawCancelURL(userId, token, withdrawId, sign);
			if (null == flag) {
				flag = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}
			if (flag == null) {
				flag = StatusStrings.FAILE;
			} else {
				withdrawCancelInfo = BaseInfoParser.parseData(flag);
			}
		} catch (Exception be) {
			be.printStackTrace();
			flag = StatusStrings.ERROR;
		}
		return flag;
	}

	@Override
	protected void onPostExecute(Object result) {
		handleResult((String) result);
	}

	/**
	 * Skipped entirely when the task was cancelled.
	 */
	protected void handleResult(String status) {
		super.onPostExecute(status);
		if (!isCancelled()) {
			if (StatusStrings.ERROR.equals(status)) {
				callback.back(null);
			} else if (StatusStrings.FAILE.equals(status)) {
				callback.back(null);
			} else {
				callback.back(withdrawCancelInfo);
			}
		}
	}

}
