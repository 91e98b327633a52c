/*
 * Requests data for one user id in the background, parses it with RmbAccountParser into a BaseInfo
 * and returns it through a BaseInfoResultCallback on the UI thread. The parsed object is kept in a
 * field between executeRequest and handleResult. That is why handleResult must only run after
 * executeRequest has finished, an order that AsyncTask's ordering ensures.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.RmbAccountParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * 人民币账户信息
 * 
 */
public class RmbAccountTask extends BaseTask {
	private BaseInfo rmbAccountInfo;
	private BaseInfoResultCallback callback;
	private Context context;
	private String userId;

	public RmbAccountTask(Context context, String userId, BaseInfoResultCallback callback) {
		this.context = context;
		this.userId = userId;
		this.callback = callback;
	}

	@Override
	protected String executeRequest(String... params) {
		String flag = null;
		try {
			String[] urlInfo = ApiUrls.getInstance().getYiLianRMBAccountURL(userId);
			if (null == flag) {
				flag = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}
			if (flag == null) {
				flag = StatusStrings.FAILE;
			} else {
				rmbAccountInfo = RmbAccountParser.parseData(flag);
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
	 * Both ERROR and FAILE yield null, so callers cannot tell a thrown exception from a null
	 * reply; any other status passes rmbAccountInfo.
	 */
	protected void handleResult(String status) {
		super.onPostExecute(status);
		if (!isCancelled()) {
			if (StatusStrings.ERROR.equals(status)) {
				callback.back(null);
			} else if (StatusStrings.FAILE.equals(status)) {
				callback.back(null);
			} else {
				callback.back(rmbAccountInfo);
			}
		}
	}

}
