/*
 * Opens BorrowDetailActivity for the tapped ZXD row, passing the item the list's adapter holds at
 * that position as the PRODUCT_INFO extra.
 */
package com.privetix.ppp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.privetix.ppp.entity.ProductInfo;
import com.privetix.ppp.ui.BorrowDetailActivity;

class ZXDItemClickListener implements AdapterView.OnItemClickListener {
	final ZXDFragment fragment;

	ZXDItemClickListener(ZXDFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Adapter adapter = parent.getAdapter();
		ProductInfo product = (ProductInfo) adapter.getItem(position);

		Intent intent = new Intent();
		intent.setClass(fragment.activity,
				BorrowDetailActivity.class);
		// A null item still starts the detail screen, just without the extra.
		if (product != null) {
			intent.putExtra("PRODUCT_INFO", product);
		}
		fragment.activity.startActivity(intent);
	}
}
