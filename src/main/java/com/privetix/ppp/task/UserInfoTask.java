/*
 * Fetches user data for a user id, token and sign in the background, parses it with
 * UserInfoStatusParser and passes the resulting BaseInfo to a BaseInfoReplyCallback on the UI
 * thread. The status string from executeRequest picks the branch in handleResult. The parsed data
 * itself is carried in the userInfo field.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoReplyCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.UserInfoStatusParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * 获取用户个人信息
 * 
 */
public class UserInfoTask extends BaseTask {
	private BaseInfo userInfo;
	private BaseInfoReplyCallback callback;
	private Context context;
	private String userId;
	private String token;
	private String sign;

	public UserInfoTask(Context context, String userId, String token, String sign, BaseInfoReplyCallback callback) {
		this.context = context;
		this.userId = userId;
		this.token = token;
		this.sign = sign;
		this.callback = callback;
	}

	@Override
	protected String executeRequest(String... params) {
		String flag = null;
		try {
			String[] urlInfo = ApiUrls.getInstance().getUserInfo(userId, token, sign);
			if (null == flag) {
				flag = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}
			// A null reply is FAILE and parsing is skipped; a reply that reaches the parser is
			// also returned as the status, so any text other than ERROR or FAILE counts as
			// success.
			if (flag == null) {
				flag = StatusStrings.FAILE;
			} else {
				userInfo = UserInfoStatusParser.parseData(flag);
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
				callback.back(userInfo);
			}
		}
	}

}
