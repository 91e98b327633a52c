/*
 * Sends six request values, from user id to app version, through ApiUrls and HttpUtil off the UI
 * thread, parses the reply with TyjParser, and delivers the resulting BaseInfo to a
 * BaseInfoResultCallback. executeRequest leaves its result in the info field and returns a status.
 * handleResult reads that field on the UI thread after the work is done.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.TyjParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * 体验金详情列表接口
 * 
 */
public class TyjInfoTask extends BaseTask {
	private BaseInfo info;
	private BaseInfoResultCallback callback;
	private Context context;
	private String userId;
	private String token;
	private String sign;
	private String requestId;
	private String deviceId;
	private String appVersion;

	public TyjInfoTask(Context context, String userId, String token, String sign, String requestId, String deviceId, String appVersion, BaseInfoResultCallback callback) {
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
			String[] urlInfo = ApiUrls.getInstance().getTYJURL(userId, token, sign, requestId, deviceId, appVersion);
			if (null == flag) {
				flag = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}
			if (flag == null) {
				flag = StatusStrings.FAILE;
			} else {
				info = TyjParser.parseData(flag);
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
	 * Every branch passes info, but it is assigned only after a non-null reply parses without
	 * throwing, so on ERROR or FAILE the callback still receives null.
	 */
	protected void handleResult(String status) {
		super.onPostExecute(status);
		if (!isCancelled()) {
			if (StatusStrings.ERROR.equals(status)) {
				callback.back(info);
			} else if (StatusStrings.FAILE.equals(status)) {
				callback.back(info);
			} else {
				callback.back(info);
			}
		}
	}

}
