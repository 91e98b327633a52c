/*
 * Parses a response in three levels: the outer object becomes a BaseInfo, its msg text becomes an
 * ExperiencePageInfo when the result code is 0, and that page's list text becomes ExperienceInfo
 * items. Each level reads text produced by the level above, so parseMain has to run first and set
 * the fields that later steps write into. parseData does this on a new parser and returns the
 * envelope. It returns null when the outer text is not JSON.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.ExperienceInfo;
import com.privetix.ppp.entity.ExperiencePageInfo;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.JsonMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 体验期款项list解析器
 *
 */
public class ExperienceParser {
	private BaseInfo baseInfo;
	private ExperiencePageInfo experiencePage;
	private List<ExperienceInfo> experienceList;

	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	/**
	 * Items reach the page only after every element has mapped. If the text is not a JSON array or
	 * any element fails, the error is printed and this call sets no list on the page. For example,
	 * three elements with a bad second one yield no list at all.
	 */
	private void parseExperienceList(String json) {
		experienceList = new ArrayList<ExperienceInfo>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			int count = jsonArray.length();
			for (int i = 0; i < count; i++) {
				ExperienceInfo experience = JsonMapper.fromJson(
						ExperienceInfo.class, jsonArray.getJSONObject(i));
				experienceList.add(experience);
			}
			
			experiencePage.setExperienceList(experienceList);
		} catch (Exception e) {
			e.printStackTrace();
			
		}
	}

	public void parseMsg(String json) throws Exception {
		JSONObject jsonobj = new JSONObject(json);
		if (jsonobj != null) {
			experiencePage = JsonMapper.fromJson(ExperiencePageInfo.class, jsonobj);

			parseExperienceList(experiencePage.getList());
			// The page is attached even when its list failed to parse, so callers may see a page
			// without experience items.
			baseInfo.setmExperiencePageInfo(experiencePage);
		}
	}
	
	public void parseMain(String json) throws Exception {
		JSONObject jsonobj = null;
		try {
			jsonobj = new JSONObject(json);
		} catch (Exception e) {
		}
		if (jsonobj != null) {
			baseInfo = JsonMapper.fromJson(BaseInfo.class, jsonobj);
			if (AppUtils.getResultCode(baseInfo) == 0) {
				parseMsg(baseInfo.getMsg());
			}
		}
	}
	
    public static BaseInfo parseData(final String msg) throws Exception {
    	ExperienceParser parser = new ExperienceParser();
        parser.parseMain(msg);
        return parser.getBaseInfo();
    }
}
