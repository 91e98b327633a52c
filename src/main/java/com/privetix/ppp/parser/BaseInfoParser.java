/*
 * Maps a response string into a BaseInfo with JsonMapper and goes no further, so the msg field
 * stays as raw text. Text that is not a JSON object is swallowed, and parseData returns null.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

public class BaseInfoParser {
    private BaseInfo baseInfo;
    public BaseInfo getBaseInfo() {
        return baseInfo;
    }
    public void parseMain(final String result) throws Exception {
        JSONObject json = null;
        try {
            json = new JSONObject(result);
        } catch (Exception e) {
        }
        if (json != null) {
            baseInfo = JsonMapper.fromJson(BaseInfo.class, json);
        }
    }
    public static BaseInfo parseData(final String result)
            throws Exception {
    	BaseInfoParser parser = new BaseInfoParser();
        parser.parseMain(result);
        return parser.getBaseInfo();
    }
}
