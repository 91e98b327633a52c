/*
 * Parses a response into a BaseInfo envelope. When the envelope's error_id is 0, it parses the msg
 * text into a FundsDetailsPageInfo and then the page's list text into FundsDetailsInfo items. The
 * page is attached to the envelope after its list step finishes. parseData runs this on a new
 * parser for each call and returns null when the outer text is not JSON.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.FundsDetailsInfo;
import com.privetix.ppp.entity.FundsDetailsPageInfo;
import com.privetix.ppp.util.JsonMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * “资金明细”解析器
 *
 */
public class FundsDetailsParser {
	private BaseInfo baseInfo;
	private FundsDetailsPageInfo fundsPage;
	private List<FundsDetailsInfo> fundsList;
	
	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	/**
	 * The list is set on the page only after every element maps. Text that is not a JSON array, or
	 * any failing element, prints the error and leaves the page without a list.
	 */
	private void parseFundsDetailsList(String json) {
		fundsList = new ArrayList<FundsDetailsInfo>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				FundsDetailsInfo funds = JsonMapper.fromJson(
						FundsDetailsInfo.class, jsonArray.getJSONObject(i));
				fundsList.add(funds);
			}
			
			fundsPage.setFundsDetailsList(fundsList);
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}

	/**
	 * Must follow parseMain, because the page is stored on the baseInfo that parseMain creates.
	 */
	public void parseMsg(String json) throws Exception {
		JSONObject jsonobj = new JSONObject(json);
		if (jsonobj != null) {
			fundsPage = JsonMapper.fromJson(FundsDetailsPageInfo.class, jsonobj);

			parseFundsDetailsList(fundsPage.getList());
			baseInfo.setFundsDetailsPageInfo(fundsPage);
		}
	}
	
	public void parseMain(String json) throws Exception {
		JSONObject jsonobj = null;
		try {
			jsonobj = new JSONObject(json);
		} catch (Exception e) {
		}
		if (jsonobj != null) {
			baseInfo = JsonMapper.fromJson(BaseInfo.class, jsonobj);

			// Reads error_id directly as an integer. The value "0" leads to parsing msg, any other
			// number skips it, and a null or non-numeric value throws NumberFormatException out of
			// parseData.
			if (Integer.parseInt(baseInfo.getError_id()) == 0) {
				parseMsg(baseInfo.getMsg());
			}
		}
	}
	
    public static BaseInfo parseData(final String msg) throws Exception {
    	FundsDetailsParser parser = new FundsDetailsParser();
        parser.parseMain(msg);
        return parser.getBaseInfo();
    }
}
