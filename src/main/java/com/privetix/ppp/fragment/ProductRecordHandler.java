/*
 * Runs ProductRecordFragment's record flow on its looper: 1021 starts a request, 1022 carries a
 * successful InvestRecordPageInfo from ProductRecordCallback, and 1023 carries a failure message.
 */
package com.privetix.ppp.fragment;

import android.os.Handler;
import android.os.Message;

import com.privetix.ppp.entity.InvestRecordPageInfo;
import com.privetix.ppp.util.ToastUtils;

class ProductRecordHandler extends Handler {
    final ProductRecordFragment fragment;

    ProductRecordHandler(ProductRecordFragment productRecordFragment) {
        super();
        fragment = productRecordFragment;
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch(message.what) {
        // Requests with the stored user id, product and keyword, always with status "1".
        case 1021:
        	
        	fragment.requestRecords(fragment.userId, fragment.productId, fragment.keyword, "1");
        	
        	break;
        case 1022:
        	InvestRecordPageInfo pageInfo = (InvestRecordPageInfo)message.obj;
    		// Clearing first makes each response replace the shown records rather than append, so
    		// 10 old records and 5 new ones leave 5.
    		fragment.records.clear();
    		fragment.records.addAll(pageInfo.getInvestRecordList());
    		fragment.displayRecords(fragment.records);
        	break;
        case 1023:
        	// A failed request shows the server's message.
        	ToastUtils.toastShort(fragment.getActivity(), (String) message.obj);
        	break;
        default:
        	break;
        }
    }
}
