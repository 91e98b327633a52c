/*
 * Posts a registration request built by ApiUrls.getUserRegisteURL from mobile, password, SMS code,
 * real name, id number, invite code and channel. It parses the reply with UserInfoResultParser and
 * passes the BaseInfo to a BaseInfoNotifyCallback. executeRequest stores the parse in baseInfo and
 * returns the reply, FAILE or ERROR. deliverResult turns that string into the callback argument
 * and skips the callback when the task is cancelled.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoNotifyCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.UserInfoResultParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * 注册
 * 
 * 
 */

public class UserRegisterTask extends BaseTask {

	private BaseInfo baseInfo;
	private Context context;

	private String mobile;
	private String password;
	private String smsCode;
	private String realName;
	private String idNumber;
	private String inviteCode;
	/**
	 * All seven inputs are Strings passed in constructor order to getUserRegisteURL, with no
	 * checks in this class.
	 */
	private String channel;

	private BaseInfoNotifyCallback callback;

	public UserRegisterTask(Context context, String mobile, String password,
			String smsCode, String realName, String idNumber,
			String inviteCode,String channel, BaseInfoNotifyCallback callback) {
		super();
		this.context = context;
		this.mobile = mobile;
		this.password = password;
		this.smsCode = smsCode;
		this.realName = realName;
		this.idNumber = idNumber;
		this.inviteCode = inviteCode;
		this.channel = channel;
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
			String[] urlInfo = ApiUrls.getInstance().getUserRegisteURL(
					mobile, password, smsCode, realName, idNumber, inviteCode,
					channel);
			if (result == null) {
				result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}

			if (result == null) {
				result = StatusStrings.FAILE;
			} else {
				// 解析数据
				this.baseInfo = UserInfoResultParser.parseData(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// An exception from building, posting or parsing prints its stack trace and yields
			// ERROR, so the callback receives null.
			result = StatusStrings.ERROR;
		}
		return result;
	}


	protected void deliverResult(String result) {
		// BaseTask's post-execute handling runs first, before the cancel check.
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
