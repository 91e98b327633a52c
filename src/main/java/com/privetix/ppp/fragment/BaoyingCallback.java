package com.privetix.ppp.fragment;

import android.os.Message;

import com.privetix.ppp.callback.Callbacks;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

class BaoyingCallback implements Callbacks.BaseInfoStatusCallback {
    final BaoyingFragment fragment;

    BaoyingCallback(BaoyingFragment baoyingfragment) {
        super();
        fragment = baoyingfragment;
    }

    /**
     * Only code 0 counts as success and posts 1901 with the whole BaseInfo. Any other code posts
     * 1902 with its error. A null result posts 1902 with no error.
     */
    public void back(BaseInfo baseinfo) {
        Message message = null;
        if(baseinfo == null) {
            fragment.handler.sendEmptyMessage(1902);
        } else if(AppUtils.getResultCode(baseinfo) == 0) {
            message = fragment.handler.obtainMessage(1901);
            message.obj = baseinfo;
            fragment.handler.sendMessage(message);
        } else {
            message = fragment.handler.obtainMessage(1902);
            message.obj = baseinfo.getError();
            fragment.handler.sendMessage(message);
        }
    }
}
