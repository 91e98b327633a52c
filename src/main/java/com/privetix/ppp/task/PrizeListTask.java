/*
 * Fetches one page of prizes of a given type for a user and passes the parsed BaseInfo to a
 * callback. The constructor stores its arguments. executeRequest posts the request and parses a
 * non-null reply with PrizeParser into baseInfo. deliverResult turns the returned string into the
 * callback's argument.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.PrizeParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * 获取奖品
 * 
 */

public class PrizeListTask extends BaseTask {

	private BaseInfo baseInfo;
	private Context context;
	private String token;
	private String uid;
	private String prizeType;
	/**
	 * Kept as a String and passed unchanged to the URL builder, so no number formatting or range
	 * check happens here.
	 */
	private String pageIndex;
	private BaseInfoResultCallback callback;

	public PrizeListTask(Context context, String uid, String token,
			String prizeType, String pageIndex, BaseInfoResultCallback callback) {
		super();
		this.context = context;
		this.uid = uid;
		this.token = token;
		this.prizeType = prizeType;
		this.pageIndex = pageIndex;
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
			// getPrizeListURL takes token first and uid third, an order unlike the constructor's,
			// so keep the arguments in this order when editing this call.
			String[] prizeListURL = ApiUrls.getInstance().getPrizeListURL(token, prizeType, uid, pageIndex);
			if (result == null) {
				result = HttpUtil.postConnection(prizeListURL[0],prizeListURL[1]);
			}
			if (result == null) {
				result = StatusStrings.FAILE;
			} else {
				this.baseInfo = PrizeParser.parseData(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = StatusStrings.ERROR;
		}
		return result;
	}
	
	protected void deliverResult(String result) {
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
