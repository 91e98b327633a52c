/*
 * Announcement page for a banner. It reads the BannerInfo extra, finds the text views, then
 * requests the banner's article in the background with the loading dialog showing. The callback
 * receives this activity. showArticle is package-visible and is not called within this class. It
 * fills title, time and HTML-rendered content, and a null article leaves the views as laid out.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.ArticleInfo;
import com.privetix.ppp.entity.BannerInfo;
import com.privetix.ppp.task.ArticleTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.widget.LoadingDialog;

/**
 * Banner公告详情
 *
 */
public class BannerDetailsActivity extends BaseActivity implements OnClickListener {
	
	private LinearLayout leftLayout;
	private TextView titleText;
	private BannerInfo bannerInfo;
	
	private TextView articleTitleText;
	private TextView timeText;
	private TextView contentText;
	
	LoadingDialog loadingDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.banner_details_activity);
		bannerInfo = (BannerInfo) getIntent().getSerializableExtra("BannerInfo");
		loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);
		// Views are looked up before the request starts, so they exist by the time an article is
		// displayed.
		initViews();
		// Without a BannerInfo extra, no request is made and no dialog is shown, so the page keeps
		// its layout's text.
		if(bannerInfo != null){
			requestArticle(bannerInfo.getArticle_id());
		}
		
		
	}
	
	private void initViews(){
		leftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		leftLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("公告");
		
		articleTitleText = (TextView) findViewById(R.id.banner_details_actiivty_title);
		timeText = (TextView) findViewById(R.id.banner_details_actiivty_time);
		contentText = (TextView) findViewById(R.id.banner_details_actiivty_content);
		
		
	}
	
	void showArticle( ArticleInfo articleInfo ){
		if ( null != articleInfo ){
			articleTitleText.setText(articleInfo.getTitle());
			timeText.setText(articleInfo.getAdd_time());
			// Html.fromHtml turns tags in the content into styled text instead of showing raw
			// markup.
			contentText.setText(Html.fromHtml(articleInfo.getContent()));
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
	
	private void requestArticle(String articleId){
		if ( loadingDialog != null ){
			loadingDialog.show();
		}
		new ArticleTask(this, articleId, new BannerDetailsCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
}
