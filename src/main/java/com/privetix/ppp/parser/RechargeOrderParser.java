/*
 * Parses a recharge-order response. The envelope is mapped to BaseInfo, and when its result code
 * is 0 the msg is mapped to a RechargeOrderInfo and attached to it. parseData returns the BaseInfo
 * either way, so callers see the result code even when no order was parsed; it returns null when
 * the text is not a JSON object.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.RechargeOrderInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

public class RechargeOrderParser {

    private BaseInfo baseInfo;
    private RechargeOrderInfo rechargeOrderInfo;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * Declares only the reflection exceptions from JsonMapper, since JSON syntax errors are
     * swallowed and just skip attaching the order.
     */
    private void parseRechargeOrder(String responseMsg)
            throws InstantiationException, IllegalAccessException {
        JSONObject mJSONObject = null;
        try {
            mJSONObject = new JSONObject(responseMsg);
        } catch (Exception e) {
        }
        if (mJSONObject != null) {
            rechargeOrderInfo = JsonMapper.fromJson(RechargeOrderInfo.class,
                    mJSONObject);
            baseInfo.setRechargeOrderInfo(rechargeOrderInfo);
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
            // Guards the result-code lookup in case the mapper produced no object.
            if (baseInfo != null) {
                if (AppUtils.getResultCode(baseInfo) == 0) {
                    parseRechargeOrder(baseInfo.getMsg());
                }
            }
        }
    }

    public static BaseInfo parseData(String data) throws Exception {
        RechargeOrderParser parser = new RechargeOrderParser();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
