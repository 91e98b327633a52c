/*
 * Topic page that loads the banner's link URL into a WebView, with a BannerTopicProgressClient
 * holding this activity attached as its chrome client. The package-visible loadingDialog is
 * created here but is not shown or hidden by this class.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.BannerInfo;
import com.privetix.ppp.widget.LoadingDialog;

/**
 * Banner专题详情
 *
 */
public class BannerTopicActivity extends BaseActivity implements OnClickListener {
	
	private LinearLayout leftLayout;
	private TextView titleText;
	private WebView webView;
	private BannerInfo bannerInfo;
	LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.banner_topic_activity);
		loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);
		// Must be read before initViews, which takes the URL from it. Without the extra, nothing
		// is loaded.
		bannerInfo = (BannerInfo) getIntent().getSerializableExtra("BannerInfo");
		initViews();
	}
	
	private void initViews(){
		leftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		leftLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("专题详情");
		webView = (WebView) findViewById(R.id.banner_topic_activity_webview);
		// Attached before loadUrl so the chrome client receives progress from the first page load.
		webView.setWebChromeClient(new BannerTopicProgressClient(this));
		if(bannerInfo != null){
			webView.loadUrl(bannerInfo.getLink_url());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			finish();
			break;
		default:
			break;
		}
	}
}
