/*
 * Maps a single-product response: the envelope becomes a BaseInfo, and its msg, parsed with no
 * result-code check, becomes a ProductInfo set on that BaseInfo. Exceptions are caught inside, so
 * a bad msg yields the envelope without a product and a bad envelope yields null.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.ProductInfo;
import com.privetix.ppp.util.JsonMapper;

import org.json.JSONObject;

public class ProductParser {

    private BaseInfo baseInfo;
    private ProductInfo productInfo;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public void parseMsg(String responseMsg) {
        try {
            JSONObject mJSONObject = new JSONObject(responseMsg);
            if (null != mJSONObject) {
                productInfo = JsonMapper.fromJson(ProductInfo.class,
                        mJSONObject);
                // Needs parseMain to have set baseInfo first; parseMsg on its own would have no
                // envelope to attach to.
                baseInfo.setmProductInfo(productInfo);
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
        ProductParser parser = new ProductParser();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
