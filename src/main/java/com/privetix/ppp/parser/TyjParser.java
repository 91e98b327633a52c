/*
 * Parses a list response into a BaseInfo carrying a TYJPageInfo. parseMain maps the envelope; when
 * AppUtils.getResultCode gives 0, parseMsg maps msg to the page and parseTyjList maps the page's
 * list string into TYJInfo items. Every stage catches its own exceptions, so parseData does not
 * surface a parse error. It returns null when the outer text fails and the bare envelope when
 * anything later fails.
 */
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
        // Rebuilt on each call so items from an earlier response never carry over.
        tyjList = new ArrayList<TYJInfo>();
        try {
            JSONArray mArray = new JSONArray(responseMsg);
            int resultCount = mArray.length();
            for (int i = 0; i < resultCount; i++) {
                TYJInfo mTYJInfo = JsonMapper.fromJson(TYJInfo.class,
                        mArray.getJSONObject(i));
                tyjList.add(mTYJInfo);
            }
            tyjPageInfo.setTyjList(tyjList);
            // The page is attached only after the whole array maps, so a failure at any element
            // leaves BaseInfo without a page rather than with a partial list.
            baseInfo.setmTYJPageInfo(tyjPageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void parseMsg(String responseMsg) {
        try {
            JSONObject mJson = new JSONObject(responseMsg);
            if (null != mJson) {
                tyjPageInfo = JsonMapper.fromJson(TYJPageInfo.class, mJson);
                // tyjPageInfo must be set before this call, because parseTyjList stores the list
                // on it.
                parseTyjList(tyjPageInfo.getList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseMain(String responseMsg) {
        try {
            JSONObject mJSONObject = new JSONObject(responseMsg);
            if (null != mJSONObject) {
                baseInfo = JsonMapper.fromJson(BaseInfo.class, mJSONObject);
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
