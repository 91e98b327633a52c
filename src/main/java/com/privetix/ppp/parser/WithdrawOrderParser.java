/*
 * Parses a response into a BaseInfo envelope, then the envelope's msg text into a
 * WithdrawOrderPageInfo, then the page's list text into WithdrawOrderInfo items, all on one parser
 * made by parseData. parseMain and parseMsg catch their own exceptions, so failures show up as
 * missing data rather than thrown errors. Bad outer text returns null, and a bad msg returns an
 * envelope without a page.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.WithdrawOrderInfo;
import com.privetix.ppp.entity.WithdrawOrderPageInfo;
import com.privetix.ppp.util.JsonMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WithdrawOrderParser {
	private BaseInfo baseInfo;
	private WithdrawOrderPageInfo orderPage;
	private List<WithdrawOrderInfo> orderList;

	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	/**
	 * The list is set on the page only after every element maps. Any failure prints the error and
	 * leaves the page without orders.
	 */
	private void parseOrderList(String json) {
		orderList = new ArrayList<WithdrawOrderInfo>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				WithdrawOrderInfo order = JsonMapper.fromJson(
						WithdrawOrderInfo.class, jsonArray.getJSONObject(i));
				orderList.add(order);
			}
			
			orderPage.setOrderList(orderList);
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}

	public void parseMsg(String json) {
		try {
			JSONObject jsonobj = new JSONObject(json);
			if (jsonobj != null) {
				orderPage = JsonMapper.fromJson(WithdrawOrderPageInfo.class, jsonobj);
				// The page is attached before its list is parsed, and the list is then set on that
				// same page object. A failed list therefore leaves an attached page that has no
				// order list.
				baseInfo.setWithdrawOrderPageInfo(orderPage);
				parseOrderList(orderPage.getList());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	public void parseMain(String json) {
		try {
			JSONObject jsonobj = new JSONObject(json);
			if (jsonobj != null) {
				baseInfo = JsonMapper.fromJson(BaseInfo.class, jsonobj);
				// msg is parsed without any result-code check.
				parseMsg(baseInfo.getMsg());
			}
		} catch (Exception e) {
		}
	}

	public static BaseInfo parseData(final String result) throws Exception {

		WithdrawOrderParser parser = new WithdrawOrderParser();
		parser.parseMain(result);

		return parser.getBaseInfo();
	}
}
