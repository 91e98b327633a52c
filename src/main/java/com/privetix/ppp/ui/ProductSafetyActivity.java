/*
 * Displays the safety-guarantee page for a project. It reads a ProjectInfo from the "PROJECT_INFO"
 * intent extra and renders only its repayment-source field as HTML. The top-bar back area closes
 * the screen.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.entity.ProjectInfo;

public class ProductSafetyActivity extends BaseActivity implements View.OnClickListener{
	
	private LinearLayout topbarLeftLayout;
	private TextView pageTitle;
	private TextView safetyTitleView;
	private TextView repayFromView;
    private Button actionButton;
    private ProjectInfo projectInfo;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.product_safety_activity);
		// Read before initViews, because initViews uses this object to fill the repayment view.
		projectInfo = (ProjectInfo) getIntent().getSerializableExtra("PROJECT_INFO");
		initViews();
	}

	private void initViews(){
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		pageTitle = (TextView) findViewById(R.id.common_page_title);
		pageTitle.setText("安全保障");
		// Only looked up here; nothing is written into it.
		safetyTitleView = (TextView) findViewById(R.id.productsafety_activity_zjaq);
		repayFromView = (TextView) findViewById(R.id.productsafety_activity_zcaq);
		// With no extra passed, the repayment view keeps its layout text.
		if (projectInfo != null) {
			repayFromView.setText(Html.fromHtml(projectInfo.getRepay_from()));
		}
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
