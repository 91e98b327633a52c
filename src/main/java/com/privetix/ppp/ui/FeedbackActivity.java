/*
 * Shows a feedback page that sets its title to 意见反馈; it has no content logic of its own, and the
 * top-bar back button closes it.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout backLayout;
	private TextView titleText;

	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		// Requested before setContentView, which Android requires for window features.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.feedback_activity);
		initViews();
	}
	
	
	private void initViews(){
		backLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		backLayout.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("意见反馈");
	}


	@Override
	public void onClick(View v) {
		
		// Only the back layout is registered for clicks, so any other id is ignored.
		switch(v.getId()){
		case R.id.common_topbar_left_layout:
			finish();
			break;
			
		}
		
	}
}
