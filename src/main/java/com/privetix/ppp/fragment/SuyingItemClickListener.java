/*
 * Opens BorrowDetailActivity for a tapped row of SuyingFragment's list, passing the row's
 * ProductInfo as the "PRODUCT_INFO" extra.
 */
package com.privetix.ppp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.privetix.ppp.entity.ProductInfo;
import com.privetix.ppp.ui.BorrowDetailActivity;

class SuyingItemClickListener implements AdapterView.OnItemClickListener {
    final SuyingFragment fragment;

    SuyingItemClickListener(SuyingFragment suyingFragment) {
        super();
        fragment = suyingFragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// The item is looked up through the adapter the parent list exposes, using the reported
    	// position.
    	ProductInfo product = (ProductInfo)parent.getAdapter().getItem(position);
        Intent intent = new Intent();
        intent.setClass(fragment.activity, BorrowDetailActivity.class);
        // A null item still starts the activity, only without the extra.
        if(product != null) {
            intent.putExtra("PRODUCT_INFO", product);
        }
        fragment.activity.startActivity(intent);
    }
}
