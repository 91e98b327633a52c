/*
 * Shows a fixed about page under the shared top bar. onCreate drops the window title, inflates the
 * layout and wires the views, and the only handled click, on the top bar's left area, closes the
 * page.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;

/**
 * 关于我们
 *
 */
public class AboutUsActivity extends BaseActivity implements OnClickListener {
	
	private LinearLayout leftLayout;
	private TextView titleText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because Android throws if window features are requested
		// after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.about_us_activity);
		initViews();
	}
	
	private void initViews(){
		leftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		leftLayout.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("关于我们");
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
