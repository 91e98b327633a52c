/*
 * Parses a product list response. parseMain maps the envelope to BaseInfo, parseMsg maps msg to a
 * ProductPageInfo, and parseProductList maps the page's list string into ProductInfo objects. Msg
 * is parsed without checking any result code. The page is attached to BaseInfo only at the very
 * end of parseProductList, so any failure along the way returns the envelope without a page, or
 * null if the envelope itself failed.
 */
package com.privetix.ppp.parser;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.ProductInfo;
import com.privetix.ppp.entity.ProductPageInfo;
import com.privetix.ppp.util.JsonMapper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductListParser {

    private BaseInfo baseInfo;
    private List<ProductInfo> productList;
    private ProductPageInfo productPageInfo;

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    /**
     * 解析投资列表
     */
    private void parseProductList(String responseMsg) {
        // Created fresh on each call, so the field never holds items from an earlier response.
        productList = new ArrayList<ProductInfo>();
        try {
            JSONArray mArray = new JSONArray(responseMsg);
            int resultCount = mArray.length();
            for (int i = 0; i < resultCount; i++) {
                ProductInfo mProductInfo = JsonMapper.fromJson(ProductInfo.class,
                        mArray.getJSONObject(i));
                productList.add(mProductInfo);
            }
            productPageInfo.setProductList(productList);
            // Attaching here rather than in parseMsg means the page reaches BaseInfo only when
            // every element mapped. For example, one bad element in a three-item array leaves
            // BaseInfo with no page at all.
            baseInfo.setProductPageInfo(productPageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parseMsg(String responseMsg) {
        try {
            JSONObject mJson = new JSONObject(responseMsg);
            if (null != mJson) {
                productPageInfo = JsonMapper.fromJson(ProductPageInfo.class,
                        mJson);
                // Needs parseMain to have set baseInfo, because parseProductList writes into it.
                parseProductList(productPageInfo.getList());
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
        ProductListParser parser = new ProductListParser();
        parser.parseMain(data);
        return parser.getBaseInfo();
    }

}
