/*
 * Parses a user-card response. The envelope becomes a BaseInfo, and msg is mapped to a
 * UserCardInfo and set on it only when AppUtils.getResultCode gives 0. Outer text that is not a
 * JSON object returns null, while a malformed msg throws out of parseData.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.UserCardInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

public class UserCardParser {

    private BaseInfo baseInfo;
    private UserCardInfo userCardInfo;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void parseMsg(String responseMsg) throws Exception {
        JSONObject mJson = new JSONObject(responseMsg);
        if (null != mJson) {
            userCardInfo = JsonMapper.fromJson(UserCardInfo.class, mJson);
            // baseInfo was set by parseMain just before this call, so parseMsg depends on
            // parseMain running first.
            baseInfo.setUserCardInfo(userCardInfo);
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
        UserCardParser parser = new UserCardParser();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
