/*
 * Turns an invest record result into a message for ProductRecordFragment's handler, so the list
 * update or error toast happens in ProductRecordHandler, not in this callback.
 */
package com.privetix.ppp.fragment;

import android.os.Message;

import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

class ProductRecordCallback  implements Callbacks.BaseInfoResultCallback {
    final ProductRecordFragment fragment;

    ProductRecordCallback(ProductRecordFragment productRecordFragment) {
        super();
        fragment = productRecordFragment;
    }

    public void back(BaseInfo baseInfo) {
        // A null result sends no message, so the handler gets neither 1022 nor 1023.
        if(baseInfo != null) {
            if(AppUtils.getResultCode(baseInfo) == 0) {
                Message message = fragment.handler.obtainMessage(1022);
                message.obj = baseInfo.getmInvestRecordPageInfo();
                fragment.handler.sendMessage(message);
            } else {
                Message message = fragment.handler.obtainMessage(1023);
                // The failure message carries the result's msg, which the handler casts to String.
                message.obj = baseInfo.getMsg();
                fragment.handler.sendMessage(message);
            }
        }
    }
}
