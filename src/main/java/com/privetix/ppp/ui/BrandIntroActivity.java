/*
 * Shows a brand introduction as a swipeable pager of three fixed images with a circle indicator
 * and a back button in the top bar. initViews builds one ImageView per drawable into imageViews,
 * then attaches the adapter and binds the indicator to the pager.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class BrandIntroActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout backLayout;
	private TextView titleText;
	private ViewPager viewPager;
	private CirclePageIndicator indicator;
	
	private int[] imageResIds = {R.drawable.brand_intro_bg1, 
								 R.drawable.brand_intro_bg2, 
								 R.drawable.brand_intro_bg3};
	
	List<ImageView> imageViews = new ArrayList<ImageView>();
	
	/**
	 * Created during field initialisation with this activity, before onCreate has run.
	 */
	PagerAdapter pagerAdapter = new BrandIntroPagerAdapter(this); 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.brand_intro_activity);
		initViews();
	}

	private void initViews(){
		backLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		backLayout.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("品牌介绍");
		
		viewPager = (ViewPager)findViewById(R.id.brand_intro_activity_viewpager);
		indicator = (CirclePageIndicator)findViewById(R.id.brand_intro_activity_indicator);
		
		// The image list is filled before the adapter is attached, so the pager starts with all
		// pages present.
		for (int i = 0; i < imageResIds.length; i++) {
			ImageView imageView = new ImageView(this);
			imageView.setImageResource(imageResIds[i]);
			imageViews.add(imageView);
		}
		
		viewPager.setAdapter(pagerAdapter);
		// Bound after setAdapter so the indicator attaches to a pager that already has its pages.
		indicator.setViewPager(viewPager);
		
	}


	@Override
	public void onClick(View v) {
		
		switch(v.getId()){
		case R.id.common_topbar_left_layout:
			finish();
			break;
		}
	}
}
