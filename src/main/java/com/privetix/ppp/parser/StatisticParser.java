/*
 * Parses a statistics response. The envelope is mapped to BaseInfo, and when
 * AppUtils.getResultCode reports 0 the msg is mapped to a StatisticInfo and attached. Both JSON
 * parses swallow syntax errors, so bad msg text yields the envelope without statistics, while bad
 * outer text yields null.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.StatisticInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

public class StatisticParser {

    private BaseInfo baseInfo;
    private StatisticInfo statisticInfo;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * Called only from parseMain after baseInfo is assigned, which the attach step below needs.
     */
    private void parseStatisticInfo(String responseMsg)
            throws InstantiationException, IllegalAccessException {
        JSONObject mJSONObject = null;
        try {
            mJSONObject = new JSONObject(responseMsg);
        } catch (Exception e) {
        }
        if (mJSONObject != null) {
            statisticInfo = JsonMapper.fromJson(StatisticInfo.class,
                    mJSONObject);
            baseInfo.setmStatisticInfo(statisticInfo);
        }
    }

    public void parseMain(String responseMsg) throws Exception {
        JSONObject mJSONObject = null;
        try {
            mJSONObject = new JSONObject(responseMsg);
        } catch (Exception e) {
        }
        if (mJSONObject != null) {
            baseInfo = JsonMapper.fromJson(BaseInfo.class, mJSONObject);
            if (AppUtils.getResultCode(baseInfo) == 0) {
                parseStatisticInfo(baseInfo.getMsg());
            }
        }
    }

    public static BaseInfo parseData(String data) throws Exception {
        StatisticParser parser = new StatisticParser();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
