/*
 * Maps a response string into a BaseInfo with JsonMapper, leaving msg as raw text; these are the
 * same steps as BaseInfoParser. Each parseData call uses a new parser. Text that is not a JSON
 * object is swallowed, and null is returned.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

public class SimpleBaseInfoParser {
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
    public static BaseInfo parseData(final String result) throws Exception {
        SimpleBaseInfoParser parser = new SimpleBaseInfoParser();
        parser.parseMain(result);
        return parser.getBaseInfo();
    }
}
