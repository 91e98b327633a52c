package com.privetix.ppp.fragment;

import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.ProductType;

/**
 * Main-thread handler for BaoyingFragment. Message 1900 requests page pageNo, 1901 applies a
 * successful result and 1902 ends a failed one.
 */
class BaoyingHandler extends Handler {
	final BaoyingFragment fragment;

	BaoyingHandler(BaoyingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1900:
			fragment.requestProducts(ProductType.BAOYING, "发布", "是", "否");
			break;
		case 1901:
			BaseInfo baseInfo = (BaseInfo) msg.obj;
			if (baseInfo != null) {
				// A pull-up load appends the page. Any other result replaces the list.
				if (!fragment.loading) {
					fragment.products.clear();
				}
				fragment.products.addAll(baseInfo.getProductPageInfo().getProductList());
				fragment.adapter.setItems(fragment.products);
			}
			// Reset even when baseInfo is null, so the refresh indicator always stops.
			fragment.loading = false;
			fragment.listView.onRefreshComplete();
			break;
		case 1902:
			// A failed request ends the refresh and the load-more as well.
			fragment.loading = false;
			fragment.listView.onRefreshComplete();
			break;
		default:
			break;
		}
	}
}
