/*
 * Handles the article-detail reply: it closes the loading dialog first, then shows the article
 * only when a reply arrived with result code 0.
 */
package com.privetix.ppp.ui;

import com.privetix.ppp.callback.Callbacks.BaseInfoResultCallback;
import com.privetix.ppp.entity.ArticleInfo;
import com.privetix.ppp.entity.BaseInfo;
import com.privetix.ppp.util.AppUtils;

//图文详情回调
class BannerDetailsCallback implements BaseInfoResultCallback {
	
	final BannerDetailsActivity activity;
	
	BannerDetailsCallback(BannerDetailsActivity activity){
		this.activity = activity;
	}

	@Override
	public void back(BaseInfo result) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}
		// A null reply or a nonzero code leaves the screen as it is, with no message shown.
		if (result != null && AppUtils.getResultCode(result) == 0) {
			ArticleInfo articleInfo = result.getmArticleInfo();
			activity.showArticle(articleInfo);
		}
	}
}
