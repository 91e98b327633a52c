package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

/**
 * 活动奖品信息解析器：只解析基础响应，msg 原样保留
 */
public class PrizeActiveParser {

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
        PrizeActiveParser parser = new PrizeActiveParser();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
