package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

/**
 * 实名认证结果解析器：只解析基础响应，msg 为提示文字
 */
public class UserVerifyParser {

    private BaseInfo baseInfo;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void parseMain(String responseMsg) throws Exception {
        // Unparseable input leaves baseInfo null, so parseData returns null.
        JSONObject mJSONObject = null;
        try {
            mJSONObject = new JSONObject(responseMsg);
        } catch (Exception e) {
        }
        if (null != mJSONObject) {
            baseInfo = JsonMapper.fromJson(BaseInfo.class, mJSONObject);
        }
    }

    public static BaseInfo parseData(String data) throws Exception {
        UserVerifyParser parser = new UserVerifyParser();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
