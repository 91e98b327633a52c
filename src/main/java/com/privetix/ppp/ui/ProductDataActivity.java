/*
 * Shows the materials of the ProjectInfo passed under "PROJECT_INFO" in a grid through
 * ProductDataAdapter. Taps go to ProductDataItemClickListener, which is built with this activity.
 * Without the extra the grid stays empty.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.adapter.ProductDataAdapter;
import com.privetix.ppp.entity.ProjectInfo;

/**
 * 资料证书：以网格显示项目材料图片，点击打开大图
 */
public class ProductDataActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout topbarLeftLayout;
	private TextView pageTitle;
	private GridView gridView;
	private ProductDataAdapter adapter;
	/**
	 * Package-visible so the item click listener, which holds this activity, can read it.
	 */
	ProjectInfo productInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.product_data_activity);
		productInfo = (ProjectInfo) getIntent().getSerializableExtra("PROJECT_INFO");
		initViews();
	}

	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		pageTitle = (TextView) findViewById(R.id.common_page_title);
		pageTitle.setText("资料证书");
		gridView = (GridView) findViewById(R.id.product_data_activity_gridview);
		adapter = new ProductDataAdapter(this, getLayoutInflater());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new ProductDataItemClickListener(this));
		// Items are set after the adapter is attached; a missing extra leaves the adapter with no
		// items.
		if (productInfo != null) {
			adapter.setItems(productInfo.getCailiaoList());
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the back area is wired to this listener.
		case R.id.common_topbar_left_layout:
			this.finish();
			break;
		}
	}
}
