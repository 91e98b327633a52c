/*
 * Requests data for a user through ApiUrls and HttpUtil using six values from user id to app
 * version, parses the reply with WithdrawOrderParser, and delivers the resulting BaseInfo to a
 * BaseInfoResultCallback. executeRequest runs on a background thread and leaves the parsed object
 * in withdrawListInfo. handleResult then reads it on the UI thread.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.WithdrawOrderParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 *提现列表
 * 
 */
public class WithdrawListTask extends BaseTask {
	private BaseInfo withdrawListInfo;
	private BaseInfoResultCallback callback;
	private Context context;
	private String userId;
	private String token;
	private String sign;
	private String requestId;
	private String deviceId;
	private String appVersion;

	public WithdrawListTask(Context context, String userId, String token, String sign, String requestId, String deviceId, String appVersion, BaseInfoResultCallback callback) {
		this.context = context;
		this.userId = userId;
		this.token = token;
		this.sign = sign;
		this.requestId = requestId;
		this.deviceId = deviceId;
		this.appVersion = appVersion;
		this.callback = callback;
	}

	@Override
	protected String executeRequest(String... params) {
		String flag = null;
		try {
			String[] urlInfo = ApiUrls.getInstance().getWithdrawListURL(userId, token, sign, requestId, deviceId, appVersion);
			if (null == flag) {
				flag = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}
			// No reply (null) gives FAILE; a reply is parsed and also returned as the status
			// string.
			if (flag == null) {
				flag = StatusStrings.FAILE;
			} else {
				withdrawListInfo = WithdrawOrderParser.parseData(flag);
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
	 * ERROR and FAILE both map to null, so the callback sees the same value for an exception and
	 * for a missing reply.
	 */
	protected void handleResult(String status) {
		super.onPostExecute(status);
		if (!isCancelled()) {
			if (StatusStrings.ERROR.equals(status)) {
				callback.back(null);
			} else if (StatusStrings.FAILE.equals(status)) {
				callback.back(null);
			} else {
				callback.back(withdrawListInfo);
			}
		}
	}

}
