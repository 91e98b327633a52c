/*
 * Turns the share SDK's result callbacks into long toasts on the owning SharePopup's activity,
 * with one message each for success, failure and cancellation.
 */
package com.privetix.ppp.popup;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.privetix.ppp.util.ToastUtils;

class ShareCallback implements UMShareListener{
    /**
     * The owner is read only when a callback fires, so SharePopup's view constructor must already
     * have set its activity field.
     */
    final SharePopup owner;   //包含ShareCallback的SharePopup

    ShareCallback(SharePopup owner){
        this.owner = owner;  //把SharePopup的外部引用传入
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        ToastUtils.toastLong(owner.activity, "分享成功啦");
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        ToastUtils.toastLong(owner.activity, "分享失败啦");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        ToastUtils.toastLong(owner.activity, "分享被取消啦");
    }
}
