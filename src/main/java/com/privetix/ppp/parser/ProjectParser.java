/*
 * Extracts a ProjectInfo from the msg of a response and returns the project itself rather than the
 * envelope. The BaseInfo is mapped only to read the result code. Msg is parsed only when
 * AppUtils.getResultCode gives 0; otherwise, or when the text is not a JSON object, parseData
 * returns null.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.ProjectInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

public class ProjectParser {

    private BaseInfo baseInfo;
    private ProjectInfo projectInfo;

    public ProjectInfo getProjectInfo() {
        return projectInfo;
    }

    public void parseMsg(String responseMsg) throws Exception {
        // Unlike parseMain, a malformed msg is not caught here, so it throws out of parseData.
        JSONObject mJson = new JSONObject(responseMsg);
        if (null != mJson) {
            projectInfo = JsonMapper.fromJson(ProjectInfo.class, mJson);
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

    public static ProjectInfo parseData(String data) throws Exception {
        ProjectParser parser = new ProjectParser();
        parser.parseMain(data);
        return parser.getProjectInfo();
    }

}
