/*
 * Parses a response into a BaseInfo envelope, then the envelope's msg text into an
 * ExtensionPageInfo that holds two nested list strings. The list text becomes ExtensionIncomeInfo
 * items and the user_list text becomes ExtensionUserInfo items. Both lists are set on the page
 * before the page is attached to the envelope. parseData returns null when the outer text is not
 * JSON, and throws when msg is not a JSON object.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.ExtensionIncomeInfo;
import com.privetix.ppp.entity.ExtensionPageInfo;
import com.privetix.ppp.entity.ExtensionUserInfo;
import com.privetix.ppp.util.JsonMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * “推广收益”解析器
 *
 */
public class ExtensionParser {
	private BaseInfo baseInfo;
	private ExtensionPageInfo extensionPage;
	private List<ExtensionUserInfo> userList;
	private List<ExtensionIncomeInfo> incomeList;
	
	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	/**
	 * All or nothing: the list is set on the page only after every element maps. If the text is
	 * not a JSON array or any element fails, the error is printed and no user list is set.
	 */
	private void parseUserList(String json) {
		userList = new ArrayList<ExtensionUserInfo>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				ExtensionUserInfo user = JsonMapper.fromJson(
						ExtensionUserInfo.class, jsonArray.getJSONObject(i));
				userList.add(user);
			}
			
			extensionPage.setUserInfoList(userList);
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}
	/**
	 * Same rule as the user list: one bad element or text that is not an array means no income
	 * list, and the stack trace is printed.
	 */
	private void parseIncomeList(String json) {
		incomeList = new ArrayList<ExtensionIncomeInfo>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				ExtensionIncomeInfo income = JsonMapper.fromJson(
						ExtensionIncomeInfo.class, jsonArray.getJSONObject(i));
				incomeList.add(income);
			}
			
			extensionPage.setIncomeInfoList(incomeList);
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}

	public void parseMsg(String json) throws Exception {
		JSONObject jsonobj = new JSONObject(json);
		if (jsonobj != null) {
			extensionPage = JsonMapper.fromJson(ExtensionPageInfo.class, jsonobj);

			// Each list parse has its own try block, so a bad income list does not stop the user
			// list from being read, and the reverse holds too.
			parseIncomeList(extensionPage.getList());
			parseUserList(extensionPage.getUser_list());
			baseInfo.setExtensionPageInfo(extensionPage);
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
		
			// There is no result-code check here, so msg is parsed whatever the envelope reports.
			parseMsg(baseInfo.getMsg());
		}
	}
	
    public static BaseInfo parseData(final String msg) throws Exception {
    	ExtensionParser parser = new ExtensionParser();
        parser.parseMain(msg);
        return parser.getBaseInfo();
    }
}
