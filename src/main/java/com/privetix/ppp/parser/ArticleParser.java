/*
 * Parses a response into a BaseInfo envelope, then parses the envelope's msg text as a JSON object
 * into ArticleInfo stored on that envelope. parseData uses a new parser for each call. Outer text
 * that is not JSON makes it return null.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.ArticleInfo;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

/**
 * 文章解析器
 *
 */
public class ArticleParser {
	private BaseInfo baseInfo;
	private ArticleInfo article;

	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	public void parseMsg(String json) throws Exception {
		JSONObject jsonobj = new JSONObject(json);
		if (jsonobj != null) {
			article = JsonMapper.fromJson(ArticleInfo.class, jsonobj);
			baseInfo.setmArticleInfo(article);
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
			
			// msg is parsed whatever the envelope reports. A msg that is not a JSON object makes
			// parseMsg throw, and that exception leaves parseData.
			parseMsg(baseInfo.getMsg());
		}
	}
	
    public static BaseInfo parseData(final String msg) throws Exception {
    	ArticleParser parser = new ArticleParser();
        parser.parseMain(msg);
        return parser.getBaseInfo();
    }
}
