/*
 * Parses a user response into a BaseInfo, mapping msg to a UserInfo only when
 * AppUtils.getResultCode gives 0; otherwise the envelope comes back alone. Outer text that is not
 * a JSON object returns null, and a malformed msg throws out of parseData.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

public class UserInfoResultParser {

    private BaseInfo baseInfo;
    private UserInfo userInfo;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void parseMsg(String responseMsg) throws Exception {
        JSONObject mJson = new JSONObject(responseMsg);
        if (null != mJson) {
            // Relies on parseMain having assigned baseInfo before calling here, since the set
            // below writes into it.
            userInfo = JsonMapper.fromJson(UserInfo.class, mJson);
            baseInfo.setUserInfo(userInfo);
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
        UserInfoResultParser parser = new UserInfoResultParser();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
