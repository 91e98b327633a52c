package com.privetix.ppp.fragment;

import android.os.Message;

import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

class BaoyingCallback implements Callbacks.BaseInfoStatusCallback {
    final BaoyingFragment fragment;

    BaoyingCallback(BaoyingFragment baoyingFragment) {
        super();
        fragment = baoyingFragment;
    }

    /**
     * Only code 0 counts as success and posts 1901 with the whole BaseInfo. Any other code posts
     * 1902 with its error. A null result posts 1902 with no error.
     */
    public void back(BaseInfo baseInfo) {
        Message message = null;
        if(baseInfo == null) {
            fragment.handler.sendEmptyMessage(1902);
        } else if(AppUtils.getResultCode(baseInfo) == 0) {
            message = fragment.handler.obtainMessage(1901);
            message.obj = baseInfo;
            fragment.handler.sendMessage(message);
        } else {
            message = fragment.handler.obtainMessage(1902);
            message.obj = baseInfo.getError();
            fragment.handler.sendMessage(message);
        }
    }
}
