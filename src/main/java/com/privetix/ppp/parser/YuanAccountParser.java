/*
 * Parses a yuan account response into a BaseInfo. A result code of 0 from AppUtils.getResultCode
 * leads to msg being mapped to a UserYUANAccountInfo and attached; any other code returns the
 * envelope alone. Outer text that is not a JSON object returns null.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.UserYUANAccountInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

public class YuanAccountParser {

    private BaseInfo baseInfo;
    private UserYUANAccountInfo yuanAccountInfo;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void parseMsg(String responseMsg) throws Exception {
        // A malformed msg is not caught here, so it propagates out of parseMain and parseData.
        JSONObject mJson = new JSONObject(responseMsg);
        if (null != mJson) {
            yuanAccountInfo = JsonMapper.fromJson(UserYUANAccountInfo.class,
                    mJson);
            baseInfo.setYuanAccountInfo(yuanAccountInfo);
        }
    }

    public void parseMain(String responseMsg) throws Exception {
        JSONObject mJSONObject = null;
        try {
            mJSONObject = new JSONObject(responseMsg);
        } catch (Exception e) {
        }
        if (null != mJSONObject) {
            baseInfo = JsonMapper.fromJson(BaseInfo.class, mJSONObject);
            if (AppUtils.getResultCode(baseInfo) == 0) {
                parseMsg(baseInfo.getMsg());
            }
        }
    }

    public static BaseInfo parseData(String data) throws Exception {
        YuanAccountParser parser = new YuanAccountParser();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
