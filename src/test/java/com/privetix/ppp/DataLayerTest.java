/*
 * Checks the data layer's reply handling against fixed JSON strings. JsonMapper copies every reply
 * field into a string field, and a nested object or array is kept as JSON text that a second
 * fromJson call can map. BannerParser fills the banner list only when error_id is "0".
 * AppUtils.getResultCode turns error_id into an int.
 */
package com.privetix.ppp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.privetix.ppp.entity.BannerInfo;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.ExtensionPageInfo;
import com.privetix.ppp.parser.BannerParser;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

/** Rules of the data layer that every screen's task rests on. */
public class DataLayerTest {

	@Test
	public void jsonMapperGivesNestedObjectsAndArraysToStringFieldsAsJsonText() throws Exception {
		// The numeric error_id 0 must come back as the string "0", since the entity's fields are
		// strings.
		BaseInfo info = JsonMapper.fromJson(BaseInfo.class, new JSONObject(
				"{\"error_id\":0,\"error\":\"ok\",\"msg\":{\"list\":[{\"id\":\"7\"}],\"user_list\":[]}}"));
		assertEquals("0", info.getError_id());
		assertEquals("ok", info.getError());

		// msg was kept as JSON text, so it is mapped a second time into the page type, as screens
		// do with the envelope's payload.
		ExtensionPageInfo page = JsonMapper.fromJson(ExtensionPageInfo.class, new JSONObject(info.getMsg()));
		assertEquals("7", new JSONArray(page.getList()).getJSONObject(0).getString("id"));
		assertEquals("[]", page.getUser_list());
		// The typed userInfoList is not filled from user_list; only the raw text is.
		assertNull(page.getUserInfoList());
	}

	@Test
	public void parserReadsTheListOnSuccessAndOnlyTheEnvelopeOnFailure() throws Exception {
		BaseInfo ok = BannerParser.parseData("{\"error_id\":\"0\",\"msg\":{\"list\":["
				+ "{\"type\":\"1\",\"pic_url\":\"a.png\",\"article_id\":\"12\"}]}}");
		assertEquals(0, AppUtils.getResultCode(ok));
		BannerInfo banner = ok.getmBannerPageInfo().getBannerList().get(0);
		assertEquals("a.png", banner.getPic_url());
		assertEquals("12", banner.getArticle_id());

		// On failure msg is a plain string, not an object, so it stays the message and no banner
		// page is built.
		BaseInfo failed = BannerParser.parseData("{\"error_id\":\"1001\",\"msg\":\"参数错误\"}");
		assertEquals(1001, AppUtils.getResultCode(failed));
		assertEquals("参数错误", failed.getMsg());
		assertNull(failed.getmBannerPageInfo());

		// A body that isn't JSON gives null instead of an exception.
		assertNull(BannerParser.parseData("<html>502</html>"));
	}

	@Test
	public void resultCodeOfNoReplyIsNotSuccess() {
		// A missing reply must not read as success code 0.
		assertNotEquals(0, AppUtils.getResultCode(null));
	}
}
