/*
 * Posts a request built by ApiUrls.getPrizeActiveInfo from uid and token, parses the reply with
 * PrizeActiveParser and reports the BaseInfo to a callback. executeRequest fills baseInfo and
 * returns either the reply or one of the markers FAILE and ERROR. onPostExecute hands that string
 * to deliverResult, which calls back only when the task was not cancelled.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.PrizeActiveParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

public class PrizeActiveTask extends BaseTask {
	private BaseInfo baseInfo;
	private Context context;
	private String uid;
	private String token;
	private BaseInfoResultCallback callback;

	public PrizeActiveTask(Context context, String uid, String token,
			BaseInfoResultCallback callback) {
		super();
		this.context = context;
		this.uid = uid;
		this.token = token;
		this.callback = callback;
	}
	@Override
	protected void onPostExecute(Object result) {
		// The cast holds because executeRequest never returns null.
		deliverResult((String) result);
	}
	@Override
	protected String executeRequest(String... params) {
		String result = null;
		try {
			String[] activeInfoURL = ApiUrls.getInstance().getPrizeActiveInfo(uid,token);
			if (result == null) {
				result = HttpUtil.postConnection(activeInfoURL[0],activeInfoURL[1]);
			}
			if (result == null) {
				result = StatusStrings.FAILE;
			} else {
				this.baseInfo = PrizeActiveParser.parseData(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including one thrown by PrizeActiveParser, is printed and turned into
			// ERROR, so the callback receives null.
			result = StatusStrings.ERROR;
		}
		return result;
	}
	
	protected void deliverResult(String result) {
		// BaseTask's own post-execute handling runs before the callback.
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
