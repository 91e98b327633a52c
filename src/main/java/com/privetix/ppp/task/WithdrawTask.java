/*
 * Posts the request ApiUrls builds from a user id and token, parses the reply with BaseInfoParser,
 * and returns the BaseInfo to a BaseInfoResultCallback. The withdrawInfo field carries the parsed
 * object from the background executeRequest to handleResult on the UI thread.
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
 * 提现
 * 
 */
public class WithdrawTask extends BaseTask {
	private BaseInfo withdrawInfo;
	private BaseInfoResultCallback callback;
	private Context context;
	private String userId;
	private String token;

	public WithdrawTask(Context context, String userId, String token, BaseInfoResultCallback callback) {
		this.context = context;
		this.userId = userId;
		this.token = token;
		this.callback = callback;
	}

	@Override
	protected String executeRequest(String... params) {
		String flag = null;
		try {
			// An exception anywhere in this block, from ApiUrls, the post or the parser, ends in
			// ERROR with withdrawInfo left unset.
			String[] urlInfo = ApiUrls.getInstance().getWithdrawURL(userId, token);
			if (null == flag) {
				flag = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}
			if (flag == null) {
				flag = StatusStrings.FAILE;
			} else {
				withdrawInfo = BaseInfoParser.parseData(flag);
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
	 * Does nothing once the task is cancelled.
	 */
	protected void handleResult(String status) {
		super.onPostExecute(status);
		if (!isCancelled()) {
			if (StatusStrings.ERROR.equals(status)) {
				callback.back(null);
			} else if (StatusStrings.FAILE.equals(status)) {
				callback.back(null);
			} else {
				callback.back(withdrawInfo);
			}
		}
	}

}
