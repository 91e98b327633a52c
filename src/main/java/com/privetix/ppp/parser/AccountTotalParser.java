/*
 * Turns a JSON response string into a BaseInfo envelope. When the envelope's result code is 0, it
 * parses the envelope's msg text as a second JSON object into AccountTotalInfo and attaches it to
 * the envelope. parseData creates a new parser for each call. Outer text that is not JSON leaves
 * baseInfo null, so null is returned.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.AccountTotalInfo;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

/**
 * 账户总览解析器
 *
 */
public class AccountTotalParser {
	private BaseInfo baseInfo;
	private AccountTotalInfo accountTotal;

	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	/**
	 * Must run after parseMain has set baseInfo, because the parsed totals are stored on it.
	 */
	public void parseMsg(String json) throws Exception {
		JSONObject jsonobj = new JSONObject(json);
		if (jsonobj != null) {
			accountTotal = JsonMapper.fromJson(AccountTotalInfo.class, jsonobj);
			baseInfo.setAccountTotalInfo(accountTotal);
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

			// With any other result code, msg is left as raw text and the envelope carries no
			// account totals.
			if (AppUtils.getResultCode(baseInfo) == 0) {
				parseMsg(baseInfo.getMsg());
			}
		}
	}
	
    public static BaseInfo parseData(final String msg) throws Exception {
    	AccountTotalParser parser = new AccountTotalParser();
        parser.parseMain(msg);
        return parser.getBaseInfo();
    }
}
