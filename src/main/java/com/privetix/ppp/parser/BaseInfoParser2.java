/*
 * Turns a response string into a BaseInfo through JsonMapper. Because the getter is private, the
 * static parseData is the only way to get the result out. Text that is not a JSON object yields
 * null instead of an exception.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

public class BaseInfoParser2 {
    private BaseInfo baseInfo;

    /**
     * Private, so the parsed result is reachable only through parseData.
     */
    private BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void parseMain(String responseMsg)
            throws Exception {
        JSONObject mJSONObject = null;
        // A parse failure is swallowed and leaves the object null, which skips the mapping below.
        try {
            mJSONObject = new JSONObject(responseMsg);
        } catch (Exception e) {
        }

        if (null != mJSONObject) {
            baseInfo = JsonMapper.fromJson(BaseInfo.class, mJSONObject);
        }
    }

    public static BaseInfo parseData(String data)
            throws Exception {
        BaseInfoParser2 parser = new BaseInfoParser2();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
