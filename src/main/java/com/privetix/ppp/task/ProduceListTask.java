/*
 * Requests a page of products filtered by keyword and status for a user, parses the reply with
 * ProductListParser and reports the BaseInfo to a BaseInfoStatusCallback. executeRequest stores
 * the parse result in baseInfo and returns the reply, FAILE or ERROR. onPostExecute forwards that
 * string to deliverResult.
 */
package com.privetix.ppp.task;

import android.content.Context;

import com.privetix.ppp.callback.Callbacks.BaseInfoStatusCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.parser.ProductListParser;
import com.privetix.ppp.util.ApiUrls;
import com.privetix.ppp.util.HttpUtil;
import com.privetix.ppp.util.StatusStrings;

/**
 * 产品列表
 * 
 */
public class ProduceListTask extends BaseTask {

	private Context context;
	private String uid;
	private String token;
	private String keyword;
	private String pageIndex;
	/**
	 * Page index, page size and status arrive as Strings and go to getProduceListUrl unchanged.
	 */
	private String pageSize;
	private String status;
	private BaseInfo baseInfo;

	private BaseInfoStatusCallback callback;

	public ProduceListTask(Context context, String uid, String token,
			String keyword, String pageIndex, String pageSize, String status,
			BaseInfoStatusCallback callback) {
		super();
		this.context = context;
		this.uid = uid;
		this.token = token;
		this.keyword = keyword;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
		this.status = status;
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
			String[] urlInfo = ApiUrls.getInstance().getProduceListUrl(uid, token, keyword, pageIndex, pageSize, status);
			if (result == null) {
				result = HttpUtil.postConnection(urlInfo[0], urlInfo[1]);
			}
			if (result == null) {
				result = StatusStrings.FAILE;
			} else {
				this.baseInfo = ProductListParser.parseData(result);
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
				// ERROR and FAILE skip the parse, so in those branches baseInfo was not assigned
				// and the callback gets its default null. All three branches pass the same field.
				callback.back(baseInfo);
			} else if (StatusStrings.FAILE.equals(result)) {
				callback.back(baseInfo);
			} else {
				callback.back(baseInfo);
			}
		}
	}

}
