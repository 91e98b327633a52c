/*
 * Maps a user status response to a BaseInfo; when AppUtils.getResultCode returns 0, the msg is
 * turned into a UserInfo and attached. A non-zero code returns the envelope without user data,
 * outer text that is not a JSON object gives null, and a malformed msg throws out of parseData.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

public class UserInfoStatusParser {

    private BaseInfo baseInfo;
    private UserInfo userInfo;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void parseMsg(String responseMsg) throws Exception {
        JSONObject mJson = new JSONObject(responseMsg);
        if (null != mJson) {
            // parseMain must have assigned baseInfo beforehand, since the user data is attached to
            // it.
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
        UserInfoStatusParser parser = new UserInfoStatusParser();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
