/*
 * Shows the screen after a successful investment, with a back button and two ways forward: open
 * the investment records, or return to the main pages to keep investing. Each of the three choices
 * closes this screen.
 */
package com.privetix.ppp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;

/**
 *	投资成功
 */
public class BidSuccessActivity extends BaseActivity
		implements OnClickListener{
	private LinearLayout topbarLeftLayout;// 返回
	private TextView pageTitle;//标题
    private Button continueButton;//继续投资按钮
    private TextView catRecordText;//查看投资
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.bid_success_activity);
		initViews();
	}

	private void initViews(){
		topbarLeftLayout = (LinearLayout)findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		pageTitle = (TextView)findViewById(R.id.common_page_title);
		pageTitle.setText("投资");
		continueButton = (Button)findViewById(R.id.bid_success_activity_continue_btn);
		continueButton.setOnClickListener(this);
		catRecordText = (TextView)findViewById(R.id.bid_success_activity_cat_record);
		catRecordText.setOnClickListener(this);
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.common_topbar_left_layout://返回
			this.finish();
			break;
		case R.id.bid_success_activity_cat_record://查看记录
			Intent intent = new Intent(BidSuccessActivity.this,UserInvestRecordActivity.class);
			startActivity(intent);
			// Finishing after starting the record screen means pressing back there does not return
			// here.
			this.finish();
			break;
		case R.id.bid_success_activity_continue_btn://继续投资
			// Moves the main screen's pager to page index 1, then closes this screen so that page
			// is what the user sees.
			ActivityManager.getMainFragmentActivity().setViewPagerCurPostion(1);
			this.finish();
			break;
		}
	}
	

}
