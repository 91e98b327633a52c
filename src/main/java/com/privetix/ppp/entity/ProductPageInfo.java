/*
 * Raw list text plus the parsed ProductInfo entries. The parsed list is null until it is set.
 */
package com.privetix.ppp.entity;

import java.util.List;

/**
 * 产品列表：list 为原始 JSON 文本
 */
public class ProductPageInfo {
	private String list;
	private List<ProductInfo> productList;

	public String getList() {
		return list;
	}

	public List<ProductInfo> getProductList() {
		return productList;
	}

	public void setProductList(List<ProductInfo> productList) {
		this.productList = productList;
	}
}
