/*
 * Looks up the data tied to a user id and token off the UI thread, parses it with UserCardParser
 * and hands the BaseInfo to a BaseInfoUpdateCallback. executeRequest returns only a status string.
 * The parsed object travels to handleResult through the bankInfo field.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoUpdateCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.UserCardParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * 银行卡绑定
 * 
 */
public class UserBankInfoTask extends BaseTask {
	private BaseInfo bankInfo;
	private BaseInfoUpdateCallback callback;
	private Context context;
	private String userId;
	private String token;

	public UserBankInfoTask(Context context, String userId, String token, BaseInfoUpdateCallback callback) {
		this.context = context;
		this.userId = userId;
		this.token = token;
		this.callback = callback;
	}

	@Override
	protected String executeRequest(String... params) {
		String flag = null;
		try {
			// If ApiUrls returns fewer than two entries, the index below throws, which the catch
			// turns into ERROR.
			String[] urlInfo = ApiUrls.getInstance().getUserBankInfoById(userId, token);
			if (null == flag) {
				flag = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}
			if (flag == null) {
				flag = StatusStrings.FAILE;
			} else {
				bankInfo = UserCardParser.parseData(flag);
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
	 * No callback is made at all if the task was cancelled.
	 */
	protected void handleResult(String status) {
		super.onPostExecute(status);
		if (!isCancelled()) {
			if (StatusStrings.ERROR.equals(status)) {
				callback.back(null);
			} else if (StatusStrings.FAILE.equals(status)) {
				callback.back(null);
			} else {
				callback.back(bankInfo);

			}
		}
	}

}
