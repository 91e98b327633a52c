/*
 * Item click handler for the product materials list. It opens ProductDataDetailsActivity with the
 * product's whole cailiao list under "cailiao_list" and the tapped adapter position under
 * "position".
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProductDataItemClickListener implements AdapterView.OnItemClickListener {
	final ProductDataActivity activity;

	ProductDataItemClickListener(ProductDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent(activity, ProductDataDetailsActivity.class);
		intent.putExtra("cailiao_list", activity.productInfo.getCailiaoList());
		intent.putExtra("position", position);
		activity.startActivity(intent);
	}
}
