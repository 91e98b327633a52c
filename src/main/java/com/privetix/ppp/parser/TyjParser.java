package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.TYJInfo;
import com.privetix.ppp.entity.TYJPageInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.JsonMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TyjParser {

    private BaseInfo baseInfo;
    private List<TYJInfo> tyjList;
    private TYJPageInfo tyjPageInfo;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    private void parseTyjList(String responseMsg) {
        // tyjPageInfo reaches baseInfo only after every element parses; a malformed list leaves
        // baseInfo with no page info.
        tyjList = new ArrayList<TYJInfo>();
        try {
            JSONArray jsonArray = new JSONArray(responseMsg);
            int resultCount = jsonArray.length();
            for (int i = 0; i < resultCount; i++) {
                TYJInfo tyjInfo = JsonMapper.fromJson(TYJInfo.class,
                        jsonArray.getJSONObject(i));
                tyjList.add(tyjInfo);
            }
            tyjPageInfo.setTyjList(tyjList);
            baseInfo.setmTYJPageInfo(tyjPageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void parseMsg(String responseMsg) {
        try {
            // A malformed msg is printed and leaves baseInfo without page info.
            JSONObject json = new JSONObject(responseMsg);
            if (null != json) {
                tyjPageInfo = JsonMapper.fromJson(TYJPageInfo.class, json);
                // Must follow the assignment above, since parseTyjList reads tyjPageInfo.
                parseTyjList(tyjPageInfo.getList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseMain(String responseMsg) {
        // Any exception is swallowed; unparseable input makes parseData return null.
        try {
            JSONObject json = new JSONObject(responseMsg);
            if (null != json) {
                baseInfo = JsonMapper.fromJson(BaseInfo.class, json);
                // msg is parsed only when the result code is 0.
                if (AppUtils.getResultCode(baseInfo) == 0) {
                    parseMsg(baseInfo.getMsg());
                }
            }
        } catch (Exception e) {

        }
    }

    public static BaseInfo parseData(String data) throws Exception {
        TyjParser parser = new TyjParser();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
