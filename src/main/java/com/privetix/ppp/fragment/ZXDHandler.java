/*
 * Main-thread handler for ZXDFragment. 1800 requests the current page, 1801 puts a successful page
 * into the list, and 1802 ends a failed request. Both result paths clear loadingMore and stop the
 * refresh indicator.
 */
package com.privetix.ppp.fragment;

import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.entity.BaseInfo;

class ZXDHandler extends Handler {
	final ZXDFragment fragment;

	ZXDHandler(ZXDFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		switch (msg.what) {
		case 1800:
			// Passes an empty product type, where the Wenying and Baoying handlers pass their own
			// ProductType.
			fragment.loadProducts("", "发布", "是", "否");
			break;
		case 1801:
			BaseInfo baseInfo = (BaseInfo) msg.obj;

			if (baseInfo != null) {
				// A refresh replaces the list and a load-more appends to it. For example, 10 shown
				// items plus 10 from page 1 gives 20.
				if (!fragment.loadingMore) {
					fragment.productList.clear();
				}

				fragment.productList.addAll(baseInfo.getProductPageInfo().getProductList());

				fragment.productAdapter.setItems(fragment.productList);
			}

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
