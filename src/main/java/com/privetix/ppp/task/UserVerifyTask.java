/*
 * Sends the request ApiUrls builds from user id, token, sign and request id on a background
 * thread, parses the reply with UserVerifyParser and reports the BaseInfo to a
 * BaseInfoResultCallback. handleResult runs on the UI thread after executeRequest and reads
 * verifyInfo, which only a successful parse sets.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.UserVerifyParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 *添加用户实名信息
 * 
 */
public class UserVerifyTask extends BaseTask {
	private BaseInfo verifyInfo;
	private BaseInfoResultCallback callback;
	private Context context;
	private String userId;
	private String token;
	private String sign;
	private String requestId;

	public UserVerifyTask(Context context, String userId, String token, String sign, String requestId, BaseInfoResultCallback callback) {
		this.context = context;
		this.userId = userId;
		this.token = token;
		this.sign = sign;
		this.requestId = requestId;
		this.callback = callback;
	}

	@Override
	protected String executeRequest(String... params) {
		String flag = null;
		try {
			String[] urlInfo = ApiUrls.getInstance().getUserVerifyURL(userId, token, sign, requestId);
			if (null == flag) {
				flag = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}
			if (flag == null) {
				flag = StatusStrings.FAILE;
			} else {
				verifyInfo = UserVerifyParser.parseData(flag);
			}
		} catch (Exception be) {
			// Catches any Exception, including runtime errors from the parser, so a bad reply does
			// not escape the background thread; the task reports null instead.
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
				callback.back(verifyInfo);
			}
		}
	}

}
