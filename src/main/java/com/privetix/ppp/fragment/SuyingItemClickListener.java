package com.privetix.ppp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;

import com.privetix.ppp.entity.ProductInfo;
import com.privetix.ppp.ui.BorrowDetailActivity;

class SuyingItemClickListener implements AdapterView.OnItemClickListener {
    final SuyingFragment fragment;

    SuyingItemClickListener(SuyingFragment suyingfragment) {
        super();
        fragment = suyingfragment;
    }

    public void onItemClick(AdapterView<?> adapterview, View view, int itemindex, long itemid) {
    	// The item comes from the view's adapter. When it is null, the detail activity still
    	// opens, just without PRODUCT_INFO.
    	ProductInfo productinfo = (ProductInfo)((Adapter)adapterview.getAdapter()).getItem(itemindex);
        Intent intent = new Intent();
        intent.setClass(fragment.activity, BorrowDetailActivity.class);
        if(productinfo != null) {
            intent.putExtra("PRODUCT_INFO", productinfo);
        }
        fragment.activity.startActivity(intent);
    }
}
