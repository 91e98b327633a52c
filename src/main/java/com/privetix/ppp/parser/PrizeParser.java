/*
 * Parses a prize response into a BaseInfo carrying a PrizePageInfo with two lists, overtime and
 * unused prizes, each prize also getting its reward object. parseMain maps the envelope and goes
 * on to parseMsg with no result-code check. parseMsg maps the page, then fills the overtime list
 * before the unused list. Each list loop stores the current prize in a field (overTimePrize or
 * unUsedPrize) that the matching reward parser reads, so each reward parser must run right after
 * its prize is mapped. Exceptions are caught at every level, so parseData returns null or a partly
 * filled BaseInfo instead of throwing.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.PrizeInfo;
import com.privetix.ppp.entity.PrizePageInfo;
import com.privetix.ppp.entity.RewardInfo;
import com.privetix.ppp.util.JsonMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PrizeParser {

    private BaseInfo baseInfo;
    /**
     * Holds the prize currently being built in parseUnUsedList; parseUnUsedReward writes its
     * reward into it.
     */
    private PrizeInfo unUsedPrize;
    /**
     * Same role as unUsedPrize, but for the overtime loop and parseOverTimeReward.
     */
    private PrizeInfo overTimePrize;
    private RewardInfo unUsedReward;
    private RewardInfo overTimeReward;
    private List<PrizeInfo> unUsedList;
    private List<PrizeInfo> overTimeList;
    private PrizePageInfo prizePageInfo;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * A reward string that is not valid JSON is silently ignored, and the prize is still added to
     * the list without a reward entity.
     */
    private void parseUnUsedReward(String responseMsg) {
        try {
            JSONObject mJSONObject = new JSONObject(responseMsg);
            if (null != mJSONObject) {
                unUsedReward = JsonMapper.fromJson(RewardInfo.class,
                        mJSONObject);
                unUsedPrize.setRewardInfoEntity(unUsedReward);
            }
        } catch (Exception e) {
        }
    }

    private void parseUnUsedList(String responseMsg) {
        unUsedList = new ArrayList<PrizeInfo>();
        try {
            JSONArray mArray = new JSONArray(responseMsg);
            int resultCount = mArray.length();
            for (int i = 0; i < resultCount; i++) {
                unUsedPrize = JsonMapper.fromJson(PrizeInfo.class,
                        mArray.getJSONObject(i));
                // Must follow the assignment above, because the reward parser attaches to whatever
                // unUsedPrize holds at that moment.
                parseUnUsedReward(unUsedPrize.getRewardInfo());
                unUsedList.add(unUsedPrize);
            }
            // Skipped if any element fails, so one bad entry means the page gets no unused list at
            // all.
            prizePageInfo.setUnUsedList(unUsedList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseOverTimeReward(String responseMsg) {
        try {
            JSONObject mJSONObject = new JSONObject(responseMsg);
            if (null != mJSONObject) {
                overTimeReward = JsonMapper.fromJson(RewardInfo.class,
                        mJSONObject);
                overTimePrize.setRewardInfoEntity(overTimeReward);
            }
        } catch (Exception e) {
        }
    }

    private void parseOverTimeList(String responseMsg) {
        overTimeList = new ArrayList<PrizeInfo>();
        try {
            JSONArray mArray = new JSONArray(responseMsg);
            int resultCount = mArray.length();
            for (int i = 0; i < resultCount; i++) {
                overTimePrize = JsonMapper.fromJson(PrizeInfo.class,
                        mArray.getJSONObject(i));
                // Same ordering rule as the unused loop: overTimePrize must already hold this
                // element's prize.
                parseOverTimeReward(overTimePrize.getRewardInfo());
                overTimeList.add(overTimePrize);
            }
            prizePageInfo.setOverTimeList(overTimeList);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void parseMsg(String responseMsg) {
        try {
            JSONObject mJson = new JSONObject(responseMsg);
            if (null != mJson) {
                prizePageInfo = JsonMapper.fromJson(PrizePageInfo.class, mJson);
                // Overtime first, then unused; the two passes use separate fields, so their order
                // does not change the results.
                parseOverTimeList(prizePageInfo.getOverTime());
                parseUnUsedList(prizePageInfo.getUnUsed());
                // Reached whenever the page maps, since both list parsers catch their own
                // exceptions. A page-mapping failure skips this and leaves baseInfo without a
                // page.
                baseInfo.setmPrizePageInfo(prizePageInfo);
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
                parseMsg(baseInfo.getMsg());
            }
        } catch (Exception e) {

        }
    }

    public static BaseInfo parseData(String data) throws Exception {
        PrizeParser parser = new PrizeParser();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
