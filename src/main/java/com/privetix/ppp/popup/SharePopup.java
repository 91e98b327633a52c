/*
 * Offers a bottom sheet of share targets and sends a titled link with the app logo to the chosen
 * platform through the share SDK. The view constructor casts the context to an Activity and wires
 * all five buttons to onClick, and show stores the link and displays the window. onClick picks a
 * platform constant and calls one of three builders, and each builder reports its outcome through
 * the single ShareCallback instance. Only the cancel button dismisses the popup, so it stays
 * visible after a share starts.
 */
package com.privetix.ppp.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.PaintDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.privetix.app.R;

public class SharePopup extends PopupWindow implements View.OnClickListener {

    private ImageView wechatButton;//微信分享按钮
    private ImageView wechatCircleButton;//微信朋友圈分享按钮
    private ImageView sinaButton;//新浪微博分享按钮
    private ImageView qqButton;//QQ分享按钮
    private Button cancelButton;//取消按钮
    /**
     * This field is package-private so ShareCallback can show its toasts on this activity.
     */
    Activity activity;
    private String shareUrl;
    /**
     * The callback is created during field initialization with this popup as its owner. It reads
     * activity only when a callback fires, and by then the constructor has set it.
     */
    private UMShareListener shareCallback = new ShareCallback(this);

    public SharePopup(Context context) {
        super(context);
    }

    public SharePopup(Context context, View view, int w, int h) {
        super(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;
        initViews(view);
    }

    private void initViews(View view) {
        wechatButton = (ImageView) view.findViewById(R.id.invivate_friends_pop_wechat_btn);
        wechatButton.setOnClickListener(this);
        wechatCircleButton = (ImageView) view.findViewById(R.id.invivate_friends_pop_wechatcircle_btn);
        wechatCircleButton.setOnClickListener(this);
        sinaButton = (ImageView) view.findViewById(R.id.invivate_friends_pop_sina_btn);
        sinaButton.setOnClickListener(this);
        qqButton = (ImageView) view.findViewById(R.id.invivate_friends_pop_qq_btn);
        qqButton.setOnClickListener(this);
        cancelButton = (Button) view.findViewById(R.id.invitate_friends_popupwindow_cancel_btn);
        cancelButton.setOnClickListener(this);
    }

    public void show(View parent, String shareUrl) {
        // The share builders read this link when a button is tapped.
        this.shareUrl = shareUrl;
        // 设置弹出窗体的背景
        setBackgroundDrawable(new PaintDrawable(parent.getResources().getColor(R.color.transparent)));
        // 设置弹出窗体的动画效果
        setAnimationStyle(R.style.bidPopwindowStyle);
        setOutsideTouchable(false);
        setFocusable(true);
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.invivate_friends_pop_wechat_btn:
                // Both WeChat targets share one builder, and only the platform constant differs.
                shareWeixin(SHARE_MEDIA.WEIXIN);
                break;

            case R.id.invivate_friends_pop_wechatcircle_btn:
                shareWeixin(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;

            case R.id.invivate_friends_pop_sina_btn:
                shareSina(SHARE_MEDIA.SINA);
                break;

            case R.id.invivate_friends_pop_qq_btn:
                shareQq(SHARE_MEDIA.QQ);
                break;
            case R.id.invitate_friends_popupwindow_cancel_btn:
                dismiss();
                break;
            default:
                break;
        }

    }

    private void shareWeixin(SHARE_MEDIA platform){
        // The logo bitmap is decoded again on every tap rather than cached.
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(),R.drawable.share_logo));
        ShareAction action = new ShareAction(activity);
        action.setPlatform(platform).setCallback(shareCallback)
                .withTitle("赶紧加入示例金融，注册送大奖")
                .withText("咳咳，注册就可获得30元金币，首投则可增加0.5%年利率！这种大好事别说我没告诉你噢！")
                .withTargetUrl(shareUrl)
                .withMedia(image)
                .share();

    }

    private void shareQq(SHARE_MEDIA platform){
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(),R.drawable.share_logo));
        ShareAction action = new ShareAction(activity);
        // This sends the same content as shareWeixin, with the setters in a different order.
        action.setPlatform(platform).setCallback(shareCallback)
                .withText("咳咳，注册就可获得30元金币，首投则可增加0.5%年利率！这种大好事别说我没告诉你噢！")
                .withMedia(image)
                .withTitle("赶紧加入示例金融，注册送大奖")
                .withTargetUrl(shareUrl)
                .share();

    }


    private void shareSina(SHARE_MEDIA platform){
        UMImage image = new UMImage(activity, BitmapFactory.decodeResource(activity.getResources(),R.drawable.share_logo));
        ShareAction action = new ShareAction(activity);
        // Unlike the other two builders, this one sets no title, only text, link and image.
        action.setPlatform(platform).setCallback(shareCallback)
                .withText("咳咳，注册就可获得30元金币，首投则可增加0.5%年利率！这种大好事别说我没告诉你噢！")
                .withTargetUrl(shareUrl)
                .withMedia(image)
                .share();

    }
}
