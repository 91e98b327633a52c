/*
 * Posts the request ApiUrls builds from a user id and token, parses the reply with BaseInfoParser,
 * and gives the BaseInfo to a BaseInfoResultCallback. Background and UI-thread halves share the
 * yilianSmsInfo field: executeRequest writes it, handleResult reads it.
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
 * 短信接口
 * 
 */
public class YilianSmsTask extends BaseTask {
	private BaseInfo yilianSmsInfo;
	private BaseInfoResultCallback callback;
	private Context context;
	private String userId;
	private String token;

	public YilianSmsTask(Context context, String userId, String token, BaseInfoResultCallback callback) {
		this.context = context;
		this.userId = userId;
		this.token = token;
		this.callback = callback;
	}

	@Override
	protected String executeRequest(String... params) {
		String flag = null;
		try {
			String[] urlInfo = ApiUrls.getInstance().getYilianSMSURL(userId, token);
			if (null == flag) {
				flag = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}
			// Only a null reply is FAILE; any non-null reply, even an empty one, is parsed, and
			// unless the parser throws, the task reports success with whatever object it returned.
			if (flag == null) {
				flag = StatusStrings.FAILE;
			} else {
				yilianSmsInfo = BaseInfoParser.parseData(flag);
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
				callback.back(yilianSmsInfo);
			}
		}
	}

}
