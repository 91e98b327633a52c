/*
 * Shows the bid banner's loading dialog while the web view loads a page, and hides it once loading
 * completes.
 */
package com.privetix.ppp.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class BannerTopicProgressClient extends WebChromeClient {
	
	final BannerTopicActivity activity;

	BannerTopicProgressClient(BannerTopicActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Only a progress of exactly 100 hides the dialog, and any lower value shows it again.
		if (newProgress == 100) {
			activity.loadingDialog.dismiss();
		} else {
			activity.loadingDialog.show();
		}
	}
}
