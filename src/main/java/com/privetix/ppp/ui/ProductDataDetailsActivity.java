/*
 * Pages through material images one per page, starting at the index passed as "position" (default
 * 0). onCreate reads the "cailiao_list" extra, builds one ImageView per entry, queues its image
 * load and collects the views in viewList. viewList is fully filled before
 * ProductDataPagerAdapter, built with this activity, is set on the pager.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.privetix.app.R;
import com.privetix.ppp.entity.ProjectCailiaoInfo;
import com.privetix.ppp.util.ImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 资料大图：每张材料图片一页，从点击的那张开始
 */
public class ProductDataDetailsActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout topbarLeftLayout;
	private TextView pageTitle;
	private ViewPager viewPager;
	private List<ProjectCailiaoInfo> cailiaoList;
	/**
	 * Package-visible and filled once in list order, so page i shows entry i.
	 */
	List<View> viewList = new ArrayList<View>();

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.product_data_details_activity);
		// Unchecked cast of the Serializable extra; a missing extra gives null and leaves the
		// pager with no pages.
		cailiaoList = (List<ProjectCailiaoInfo>) getIntent().getSerializableExtra("cailiao_list");
		initViews(getIntent().getIntExtra("position", 0));
	}

	private void initViews(int position) {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		pageTitle = (TextView) findViewById(R.id.common_page_title);
		pageTitle.setText("资料证书");
		viewPager = (ViewPager) findViewById(R.id.product_data_details_viewpager);

		ImageLoader imageLoader = ImageLoaderUtil.newInstance();
		DisplayImageOptions options = ImageLoaderUtil.configurationOption(R.drawable.default_vertical_logo, R.drawable.default_vertical_logo);
		if (cailiaoList != null) {
			for (ProjectCailiaoInfo info : cailiaoList) {
				ImageView imageView = new ImageView(this);
				String url = info.getImgURL();
				// 相对地址按后台主机补全
				if (!url.contains("http")) {
					url = "http://admin.example" + url;
				}
				// The view is added to the list straight away, before its image has loaded.
				ImageLoaderUtil.loadingImage(imageLoader, url, imageView, options, null, null);
				viewList.add(imageView);
			}
		}
		viewPager.setAdapter(new ProductDataPagerAdapter(this));
		// Set after the adapter so the index has pages to land on; ViewPager clamps an index past
		// the end.
		viewPager.setCurrentItem(position);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			this.finish();
			break;
		}
	}
}
