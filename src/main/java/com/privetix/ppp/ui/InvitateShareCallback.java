/*
 * Builds the invitation share link from a user-info reply. On success it loads a link carrying the
 * user's promoted code if the user has a non-empty hf_user_id or forceShare is set, and otherwise
 * shows the bind-card dialog. On failure or a null reply it loads the bare page.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoReplyCallback;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.entity.UserInfo;
import com.privetix.ppp.util.AppUtils;

class InvitateShareCallback implements BaseInfoReplyCallback {
	/**
	 * When true, the share link is loaded even without an hf_user_id.
	 */
	private final boolean forceShare;
	final InvitateActivity activity;

	InvitateShareCallback(InvitateActivity activity, boolean forceShare) {
		this.activity = activity;
		this.forceShare = forceShare;
	}

	@Override
	public void back(BaseInfo baseInfo) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}

		if (baseInfo != null) {
			/**
			 * result值为0表示请求成功，其它则为请求失败
			 */
			if (AppUtils.getResultCode(baseInfo) == 0) {
				UserInfo userInfo = baseInfo.getUserInfo();
				/**
				 * 如果绑卡，跳转到分享界面
				 */
				String hf_id = (userInfo == null ? null : userInfo
						.getHf_user_id());
				if ((hf_id != null && !"".equals(hf_id)) || forceShare) {
					activity.shareUrl = "http://wap.lender.example/home/index/friendReg?extension_code="
							+ (userInfo == null ? "" : userInfo.getPromoted_code());
					activity.loadUrl(activity.shareUrl);
				}
				/**
				 * 否则跳转到绑卡界面
				 */
				else {
					activity.showBindCardDialog();
				}
			} else {
				activity.loadUrl("http://wap.lender.example/home/index/friendReg");
			}
		} else {
			activity.loadUrl("http://wap.lender.example/home/index/friendReg");
		}

	}
}
