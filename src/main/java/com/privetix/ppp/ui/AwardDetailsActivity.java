/*
 * Reward details menu page. It wires the top bar and three rows. Each row tap opens a separate
 * screen with no extras, and the top bar's left area finishes this page. All navigation goes
 * through the single onClick switch on view IDs.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;

/**
 * 奖励明细
 *
 */
public class AwardDetailsActivity extends BaseActivity implements OnClickListener {
	
	private LinearLayout leftLayout;
	private TextView titleText;
	private LinearLayout tyjLayout;
	private LinearLayout yjbLayout;
	private LinearLayout lpLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.award_details_activity);
		initViews();
	}
	
	private void initViews(){
		leftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		leftLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("奖励明细");
		
		tyjLayout = (LinearLayout) findViewById(R.id.award_details_activity_tyj_layout);
		tyjLayout.setOnClickListener(this);
		// These two row IDs are spelled with "actiivty". The layout must declare the same names,
		// or findViewById returns null and setting the listener throws.
		yjbLayout = (LinearLayout) findViewById(R.id.award_details_actiivty_yjb_layout);
		yjbLayout.setOnClickListener(this);
		lpLayout = (LinearLayout) findViewById(R.id.award_details_actiivty_lp_layout);
		lpLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.award_details_activity_tyj_layout: //我的体验金
			startActivity(new Intent(AwardDetailsActivity.this,MyTYJActivity.class));
			break;
		case R.id.award_details_actiivty_yjb_layout: //我的元金币
			startActivity(new Intent(AwardDetailsActivity.this,MyYuanMoneyActivity.class));
			break;
		case R.id.award_details_actiivty_lp_layout: //我的礼品
			startActivity(new Intent(AwardDetailsActivity.this,MyGiftsActivity.class));
			break;
		// The back area only finishes this page, returning to whichever screen started it.
		case R.id.common_topbar_left_layout:
			finish();
			break;
		default:
			break;
		}
	}
}
