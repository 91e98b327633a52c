/*
 * Reads only the envelope of an API response into a BaseInfo and leaves msg unparsed. parseData
 * builds a fresh parser per call, so no state carries over between responses.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

/**
 * 解析接口返回的基础响应
 *
 */
public class BaseParser {

    private BaseInfo baseInfo;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void parseMain(String responseMsg) throws Exception {
        JSONObject mJSONObject = null;
        // Malformed text leaves baseInfo null rather than throwing; exceptions from
        // JsonMapper.fromJson are not caught and propagate.
        try {
            mJSONObject = new JSONObject(responseMsg);
        } catch (Exception e) {
        }

        if (null != mJSONObject) {
            baseInfo = JsonMapper.fromJson(BaseInfo.class, mJSONObject);
        }
    }

    public static BaseInfo parseData(String data) throws Exception {
        BaseParser parser = new BaseParser();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
