/*
 * Loads one page of invest records by keyword, without an order type, through
 * ApiUrls.getBorrowInvestSelectListAndTotalURL, and reports the parsed BaseInfo to a callback.
 * executeRequest posts the request, parses a non-null reply with InvestRecordParser into baseInfo
 * and returns the reply, FAILE or ERROR. deliverResult then picks what the callback gets from that
 * string.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.InvestRecordParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * 投资
 * 
 */
public class BorrowInvestListTotalTask extends BaseTask {

	private Context context;
	private String uid;
	private String token;
	private String keyword;
	private int pageIndex;
	private int pageSize;

	private BaseInfoResultCallback callback;
	/**
	 * Written only after a successful parse. If the post returns null or anything throws, it stays
	 * null, and deliverResult does not read it in those branches.
	 */
	private BaseInfo baseInfo = null;

	public BorrowInvestListTotalTask(Context context, String uid, String token,
			String keyword, int pageIndex, int pageSize,
			BaseInfoResultCallback callback) {
		super();
		this.context = context;
		this.uid = uid;
		this.token = token;
		this.keyword = keyword;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.callback = callback;
	}
	@Override
	protected void onPostExecute(Object result) {
		// executeRequest always returns a string, so this cast holds.
		deliverResult((String) result);
	}
	@Override
	protected String executeRequest(String... params) {
		String result = null;
		try {
			String[] info = ApiUrls.getInstance().getBorrowInvestSelectListAndTotalURL(uid, token, keyword, pageIndex, pageSize);
			if (result == null) {
				result = HttpUtil.postConnection(info[0], info[1]);
			}
			if (result == null) {
				result = StatusStrings.FAILE;
			} else {
				this.baseInfo = InvestRecordParser.parseData(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions from URL building, posting and parsing all end here, so a reply that
			// fails to parse is reported as ERROR rather than FAILE.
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
