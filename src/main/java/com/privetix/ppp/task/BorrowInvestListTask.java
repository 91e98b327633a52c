/*
 * Loads one page of invest records for a user, filtered by a keyword and an order type, and hands
 * the parsed BaseInfo to a callback. executeRequest builds the request with ApiUrls, posts it
 * through HttpUtil and, on a non-null reply, stores InvestRecordParser's result in baseInfo. It
 * returns the reply, FAILE or ERROR. onPostExecute sends that string to deliverResult, which reads
 * baseInfo back, so the field is the only link between the two steps.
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
public class BorrowInvestListTask extends BaseTask {

	private Context context;
	private String uid;
	private String token;
	private String keyword;
	private String orderType;
	private int pageIndex;
	private int pageSize;

	private BaseInfoResultCallback callback;
	private BaseInfo baseInfo = null;

	public BorrowInvestListTask(Context context, String uid, String token,
			String keyword, String orderType, int pageIndex,
			int pageSize, BaseInfoResultCallback callback) {
		super();
		this.context = context;
		this.uid = uid;
		this.token = token;
		this.keyword = keyword;
		this.orderType = orderType;
		this.pageIndex = pageIndex;
		this.pageSize=pageSize;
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
			String[] info = ApiUrls.getInstance().getBorrowInvestSelectListURL(uid, token, keyword, orderType, pageIndex, pageSize);
			if (result == null) {
				result = HttpUtil.postConnection(info[0], info[1]);
			}
			if (result == null) {
				// A null reply becomes FAILE, which keeps it apart from ERROR; ERROR marks an
				// exception.
				result = StatusStrings.FAILE;
			} else {
				this.baseInfo = InvestRecordParser.parseData(result);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = StatusStrings.ERROR;
		}
		return result;
	}
	
	protected void deliverResult(String result) {
		super.onPostExecute(result);
		// A cancelled task skips the callback entirely, so the caller hears nothing, not even
		// null.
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
