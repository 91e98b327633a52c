/*
 * Shows the registration service agreement page: it hides the title bar, loads the agreement
 * layout and sets the page title. The only click it handles, on the top-bar back area, closes the
 * screen.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;

/** 注册协议 */
public class RegisteAgreementActivity extends BaseActivity implements View.OnClickListener {

	/** 顶部栏布局 */
	private LinearLayout	topbarLeftLayout;
	/** 顶部栏标题 */
	private TextView		pageTitleText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android only accepts window features before content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.registe_agreement_activity);

		initViews();
	}

	/** 初始化UI */
	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		pageTitleText = (TextView) findViewById(R.id.common_page_title);
		pageTitleText.setText("注册服务协议");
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
