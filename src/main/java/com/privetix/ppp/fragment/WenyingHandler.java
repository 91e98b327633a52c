package com.privetix.ppp.fragment;

import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.ProductType;

/**
 * Message 1800 requests page pageIndex, 1801 applies a successful result and 1802 ends a failed
 * one. Other values fall to default.
 */
class WenyingHandler extends Handler {
	final WenyingFragment fragment;

	WenyingHandler(WenyingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1800:
			fragment.loadProducts(ProductType.WENYING, "发布", "是", "否");
			break;
		case 1801:
			BaseInfo baseInfo = (BaseInfo) msg.obj;

			if (baseInfo != null) {
				// Append when loading more, otherwise replace. Pages 0 and 1 of size 10 give 20
				// items.
				if (!fragment.loadingMore) {
					fragment.productList.clear();
				}

				fragment.productList.addAll(baseInfo.getProductPageInfo().getProductList());

				fragment.productAdapter.setItems(fragment.productList);
			}

			// Reset even when baseInfo is null, so the next plain load replaces the list.
			fragment.loadingMore = false;
			fragment.listView.onRefreshComplete();
			break;
		case 1802:
			// A failed request ends the refresh and the load-more as well.
			fragment.loadingMore = false;
			fragment.listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
}
