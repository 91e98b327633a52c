/*
 * Requests detail data for a user, built by ApiUrls from six values from user id to app version,
 * parses it with FundsDetailsParser and passes the BaseInfo to a BaseInfoResultCallback. The work
 * runs in executeRequest on a background thread. Its status string then selects, in handleResult
 * on the UI thread, between null and the parsed fundsDetailsInfo.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.FundsDetailsParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 *资金明细列表
 * 
 */
public class YilianFundsDetailsTask extends BaseTask {
	private BaseInfo fundsDetailsInfo;
	private BaseInfoResultCallback callback;
	private Context context;
	private String userId;
	private String token;
	private String sign;
	private String requestId;
	private String deviceId;
	private String appVersion;

	public YilianFundsDetailsTask(Context context, String userId, String token, String sign, String requestId, String deviceId, String appVersion, BaseInfoResultCallback callback) {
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
			// The array must hold at least two entries; a shorter one throws here and becomes
			// ERROR.
			String[] urlInfo = ApiUrls.getInstance().getYilianFundsDetaislListURL(userId, token, sign, requestId, deviceId, appVersion);
			if (null == flag) {
				flag = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}
			if (flag == null) {
				flag = StatusStrings.FAILE;
			} else {
				fundsDetailsInfo = FundsDetailsParser.parseData(flag);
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
	 * No callback after cancellation; both failure statuses give null.
	 */
	protected void handleResult(String status) {
		super.onPostExecute(status);
		if (!isCancelled()) {
			if (StatusStrings.ERROR.equals(status)) {
				callback.back(null);
			} else if (StatusStrings.FAILE.equals(status)) {
				callback.back(null);
			} else {
				callback.back(fundsDetailsInfo);
			}
		}
	}

}
