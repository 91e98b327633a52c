/*
 * Drives SuyingFragment's product list on its looper: 1900 sends a product request, 1901 merges a
 * successful BaseInfo into the list, and 1902 ends a failed load. The loading flag, set true by
 * SuyingLoadMoreTask, is cleared after either outcome.
 */
package com.privetix.ppp.fragment;

import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.ProductType;

class SuyingHandler extends Handler {
    final SuyingFragment fragment;

    SuyingHandler(SuyingFragment suyingFragment) {
        super();
        fragment = suyingFragment;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
         default:
           break;
         case 1900:
        	 fragment.requestProducts(ProductType.SUYING, "发布", "是", "否");
        	 break;
         case 1901:
        	 BaseInfo baseInfo = (BaseInfo)message.obj;
             // A null result skips the list update but still ends the refresh.
             if(baseInfo != null) {
                 // a page-1 refresh replaces the list, a load-more appends to it
                 if(!fragment.loading) {
                	 fragment.products.clear();
                 }
                 fragment.products.addAll(baseInfo.getProductPageInfo().getProductList());
                 // The adapter gets the whole accumulated list, not just the new page.
                 fragment.adapter.setItems(fragment.products);
             }
             fragment.loading = false;
             fragment.listView.onRefreshComplete();
        	 break;
         case 1902:
             // A failed request ends the refresh and the load-more as well.
             fragment.loading = false;
             fragment.listView.onRefreshComplete();
        	 break;
        }
    }
}
