/*
 * Parses a banner response in three layers: parseMain maps the outer JSON to BaseInfo, and for
 * result code 0 parseMsg maps msg to BannerPageInfo, whose list string parseBannerList turns into
 * BannerInfo objects. The page info is then stored on baseInfo, so parseData returns one object
 * carrying the banners. Each layer catches its own exceptions, so an inner failure still returns
 * baseInfo, only without page info.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BannerInfo;
import com.privetix.ppp.entity.BannerPageInfo;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.JsonMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页广告图解析器：msg.list 为广告图列表
 */
public class BannerParser {

    private BaseInfo baseInfo;
    private List<BannerInfo> bannerList;
    private BannerPageInfo bannerPageInfo;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    private void parseBannerList(String responseMsg) {
        // bannerPageInfo reaches baseInfo only after every element parses.
        bannerList = new ArrayList<BannerInfo>();
        try {
            JSONArray mArray = new JSONArray(responseMsg);
            int resultCount = mArray.length();
            for (int i = 0; i < resultCount; i++) {
                BannerInfo mBannerInfo = JsonMapper.fromJson(BannerInfo.class,
                        mArray.getJSONObject(i));
                bannerList.add(mBannerInfo);
            }
            bannerPageInfo.setBannerList(bannerList);
            baseInfo.setmBannerPageInfo(bannerPageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseMsg(String responseMsg) {
        try {
            JSONObject mJson = new JSONObject(responseMsg);
            if (null != mJson) {
                bannerPageInfo = JsonMapper.fromJson(BannerPageInfo.class, mJson);
                // If the list string is not a JSON array, parseBannerList catches the error and
                // baseInfo keeps no page info.
                parseBannerList(bannerPageInfo.getList());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseMain(String responseMsg) {
        // Unparseable input makes parseData return null; msg is parsed only for result code 0.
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
        // A fresh parser per call keeps earlier responses out of the instance fields.
        BannerParser parser = new BannerParser();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
