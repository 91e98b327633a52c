/*
 * Displays a project's introduction: use of funds, financing background, guarantee measures and
 * investment highlights. It reads a ProjectInfo from the "PROJECT_INFO" intent extra and renders
 * each of these four fields as HTML into its own text view. When the extra is absent, the views
 * keep their layout defaults. The top-bar back area closes the screen.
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

public class ProductInfoActivity extends BaseActivity implements View.OnClickListener{

	private LinearLayout topbarLeftLayout;
	private TextView pageTitle;
	private TextView capitalView;
	private TextView introducedView;
	private TextView measuresView;
	private TextView investPointView;
    private Button actionButton;
    private ProjectInfo projectInfo;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.borrow_info_activity);
		// Read before initViews, because initViews fills the text views from this object.
		projectInfo = (ProjectInfo) getIntent().getSerializableExtra("PROJECT_INFO");
		initViews();
	}

	private void initViews(){
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		pageTitle = (TextView) findViewById(R.id.common_page_title);
		pageTitle.setText("项目介绍");
		capitalView = (TextView) findViewById(R.id.borrow_info_activity_zjyt);
		introducedView = (TextView) findViewById(R.id.borrow_info_activity_rzjs);
		measuresView = (TextView) findViewById(R.id.borrow_info_activity_dbcs);
		investPointView = (TextView) findViewById(R.id.borrow_info_activity_tzld);
		// With no extra passed, every text view is left exactly as the layout defines it.
		if (projectInfo != null) {
			// Html.fromHtml turns each field's markup into styled text rather than showing the raw
			// tags.
			capitalView.setText(Html.fromHtml(projectInfo.getCapital()));
			introducedView.setText(Html.fromHtml(projectInfo.getIntroduced()));
			measuresView.setText(Html.fromHtml(projectInfo.getMeasures()));
			investPointView.setText(Html.fromHtml(projectInfo.getInvest_point()));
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
