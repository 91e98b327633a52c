/*
 * Requests data for one user id in the background, parses it with YuanAccountParser and delivers
 * the resulting BaseInfo to a BaseInfoSaveCallback on the UI thread. The status returned by
 * executeRequest decides in handleResult whether the callback gets null or yuanAccount.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoSaveCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.YuanAccountParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 *用户元账户信息
 * 
 */
public class YuanAccountTask extends BaseTask {
	private BaseInfo yuanAccount;
	private BaseInfoSaveCallback callback;
	private Context context;
	private String userId;

	public YuanAccountTask(Context context, String userId, BaseInfoSaveCallback callback) {
		this.context = context;
		this.userId = userId;
		this.callback = callback;
	}

	@Override
	protected String executeRequest(String... params) {
		String flag = null;
		try {
			// Only the user id goes into the request; it is passed on without any null or empty
			// check here.
			String[] urlInfo = ApiUrls.getInstance().getUserYUANMoneyAccountURL(userId);
			if (null == flag) {
				flag = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}
			if (flag == null) {
				flag = StatusStrings.FAILE;
			} else {
				yuanAccount = YuanAccountParser.parseData(flag);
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
	 * No callback is made if the task was cancelled before this runs.
	 */
	protected void handleResult(String status) {
		super.onPostExecute(status);
		if (!isCancelled()) {
			if (StatusStrings.ERROR.equals(status)) {
				callback.back(null);
			} else if (StatusStrings.FAILE.equals(status)) {
				callback.back(null);
			} else {
				callback.back(yuanAccount);

			}
		}
	}

}
