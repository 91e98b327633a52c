/*
 * Posts a request for the given router type off the UI thread, parses the reply into an AppInfo
 * and delivers it to an AppInfoCallback. executeRequest stores the parsed AppInfo in a field and
 * returns a status string. onPostExecute routes that status through handleResult, which reads the
 * field and calls back unless the task was cancelled.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.AppInfoCallback;
import com.privetix.ppp.entity.AppInfo;
import com.privetix.ppp.parser.AppInfoParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * 获取API路由
 * 
 */
public class ApiRouterTask extends BaseTask {
	private AppInfoCallback callback;
	private Context context;
	private int routerType;
	private AppInfo appInfo;

	public ApiRouterTask(Context context, int routerType, AppInfoCallback callback) {
		this.context = context;
		this.routerType = routerType;
		this.callback = callback;
	}

	@Override
	protected String executeRequest(String... params) {
		String flag = null;
		try {
			String[] urlInfo = ApiUrls.getInstance().getApiRouterUrl(routerType);
			if (null == flag) {
				flag = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}
			// A null reply becomes FAILE and skips parsing; otherwise the raw reply itself is
			// returned as the status, so handleResult treats anything other than the two failure
			// constants as success.
			if (flag == null) {
				flag = StatusStrings.FAILE;
			} else {
				appInfo = AppInfoParser.parseData(flag);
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
				callback.back(appInfo);
			}
		}
	}
}
