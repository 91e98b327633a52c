/*
 * Submits a nickname and remark together with the user id, token, sign, request id, device id and
 * app version through ApiUrls and HttpUtil on a background thread. It parses the reply with
 * BaseInfoParser and reports the result to a BaseInfoActionCallback on the UI thread. The parsed
 * object waits in updatedInfo between the two phases.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoActionCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.BaseInfoParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 *修改用户昵称和备注
 * 
 */
public class UpdateUserInfoTask extends BaseTask {
	private BaseInfo updatedInfo;
	private BaseInfoActionCallback callback;
	private Context context;
	private String userId;
	private String token;
	private String sign;
	private String requestId;
	private String deviceId;
	private String appVersion;
	/**
	 * Sent as given; this class does no trimming or null check before ApiUrls receives them.
	 */
	private String nickname,remark;

	public UpdateUserInfoTask(Context context, String userId, String token, String sign, String requestId, String deviceId, String appVersion, String nickname,String remark ,BaseInfoActionCallback callback) {
		this.context = context;
		this.userId = userId;
		this.token = token;
		this.sign = sign;
		this.requestId = requestId;
		this.deviceId = deviceId;
		this.appVersion = appVersion;
		this.nickname = nickname;
		this.remark = remark;
		this.callback = callback;
	}

	@Override
	protected String executeRequest(String... params) {
		String flag = null;
		try {
			String[] urlInfo = ApiUrls.getInstance().getUpdateUserInfoURL(userId, token, sign, requestId, deviceId, appVersion, nickname,remark);
			if (null == flag) {
				flag = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}
			// postConnection returning null marks FAILE; an exception from building, posting or
			// parsing marks ERROR instead, and in both cases handleResult reports null.
			if (flag == null) {
				flag = StatusStrings.FAILE;
			} else {
				updatedInfo = BaseInfoParser.parseData(flag);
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

	protected void handleResult(String status) {
		super.onPostExecute(status);
		if (!isCancelled()) {
			if (StatusStrings.ERROR.equals(status)) {
				callback.back(null);
			} else if (StatusStrings.FAILE.equals(status)) {
				callback.back(null);
			} else {
				callback.back(updatedInfo);
			}
		}
	}

}
