/*
 * Maps a JSON object string straight into AppInfo with JsonMapper, with no envelope and no
 * result-code check. parseMain swallows the error from text that is not a JSON object, so appInfo
 * stays null and parseData returns null.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.AppInfo;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

public class AppInfoParser {
    private AppInfo appInfo;
    public AppInfo getAppInfo() {
        return appInfo;
    }
    public void parseMain(final String result) throws Exception {
        JSONObject json = null;
        try {
            json = new JSONObject(result);
        } catch (Exception e) {
        }
        if (json != null) {
            appInfo = JsonMapper.fromJson(AppInfo.class, json);
        }
    }
    public static AppInfo parseData(final String result)
            throws Exception {
    	AppInfoParser parser = new AppInfoParser();
        parser.parseMain(result);
        return parser.getAppInfo();
    }
}
