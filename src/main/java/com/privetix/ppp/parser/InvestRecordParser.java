/*
 * Parses an investment-record response in three stages. parseMain maps the envelope to BaseInfo
 * and checks error_id, parseMsg maps msg to an InvestRecordPageInfo, and parseInvestRecords maps
 * that page's list string into InvestRecordInfo objects. The finished page is attached to the
 * BaseInfo, which parseData returns. The stages share the baseInfo and investRecordPageInfo
 * fields, so parseMsg depends on parseMain having set baseInfo first.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.InvestRecordInfo;
import com.privetix.ppp.entity.InvestRecordPageInfo;
import com.privetix.ppp.util.JsonMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvestRecordParser {

    private BaseInfo baseInfo;
    private List<InvestRecordInfo> investRecordList;
    private InvestRecordPageInfo investRecordPageInfo;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * 解析投资记录列表
     */
    private void parseInvestRecords(String responseMsg) {
        // The list is created before parsing, so a malformed array still leaves an empty list on
        // the field, though that list is never handed to the page.
        investRecordList = new ArrayList<InvestRecordInfo>();
        try {
            JSONArray mArray = new JSONArray(responseMsg);
            int resultCount = mArray.length();
            for (int i = 0; i < resultCount; i++) {
                InvestRecordInfo mInvestRecordInfo = JsonMapper.fromJson(InvestRecordInfo.class,
                        mArray.getJSONObject(i));
                investRecordList.add(mInvestRecordInfo);
            }
            // Reached only if every element mapped; any failure mid-array skips this, so the page
            // does not receive a partial list.
            investRecordPageInfo.setInvestRecordList(investRecordList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseMsg(String responseMsg) throws Exception {
        JSONObject mJson = new JSONObject(responseMsg);
        if (null != mJson) {
            investRecordPageInfo = JsonMapper.fromJson(
                    InvestRecordPageInfo.class, mJson);
            parseInvestRecords(investRecordPageInfo.getList());
            // The page is attached whether or not its list parse succeeded, since
            // parseInvestRecords catches its own exceptions.
            baseInfo.setmInvestRecordPageInfo(investRecordPageInfo);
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
            // error_id is read as an integer, so a non-numeric value throws NumberFormatException
            // out of parseMain and parseData. For example, "0" goes on to parse msg, while "1"
            // returns the envelope alone.
            int result = Integer.parseInt(baseInfo.getError_id());
            if (result == 0) {
                parseMsg(baseInfo.getMsg());
            }
        }
    }

    public static BaseInfo parseData(String data) throws Exception {
        InvestRecordParser parser = new InvestRecordParser();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
