/*
 * Lists the investment records for a product in a ListView with pull-to-refresh and load-more.
 * State shared with ProductRecordHandler, the refresh and load listeners and
 * ProductRecordInvestCallback sits in package-private fields: the record list, page number, the
 * hasMore and loadingMore flags, and showLoading. Setup ends by posting MSG_LOAD_RECORDS, so the
 * first load starts through the handler rather than directly. loadRecords sends the current
 * pageNumber with a fixed page size of 20.
 */
package com.privetix.ppp.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.adapter.InvestRecordAdapter;
import com.privetix.ppp.entity.InvestRecordInfo;
import com.privetix.ppp.entity.ProductInfo;
import com.privetix.ppp.task.BorrowInvestListTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.widget.LoadingDialog;
import com.privetix.ppp.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ProductRecordActivity extends BaseActivity implements View.OnClickListener{
	
	//Handler 消息
	static final int MSG_LOAD_RECORDS = 1021;
	static final int MSG_RECORDS_LOADED = 1022;
	static final int MSG_LOAD_FAILED = 1023;

	private LinearLayout topbarLeftLayout;
	private TextView pageTitle;
	ProductInfo productInfo;
	private BorrowDetailActivity borrowDetailActivity;
	private ListView listView;
	private LayoutInflater inflater;
	private View headerView;
	View noDataLayout;
	private TextView noDataText;
	RefreshLayout refreshLayout;
	private InvestRecordAdapter recordAdapter;
	LoadingDialog loadingDialog;

	List<InvestRecordInfo> records = new ArrayList<>();
	String queryText = "";
	/**
	 * Sent as-is with each request, together with pageSize.
	 */
	int pageNumber = 0;
	private int pageSize = 20;
	boolean hasMore = true;
	boolean loadingMore = false;
	/**
	 * When false, loadRecords starts its task without showing the loading dialog.
	 */
	boolean showLoading = true;

	/**
	 * Created together with the activity, so it already exists when initViews posts the first
	 * message.
	 */
	Handler handler = new ProductRecordHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.product_record_activity);
		productInfo = (ProductInfo) getIntent().getSerializableExtra("PRODUCT_INFO");
		// Must be set before initViews, which uses it to inflate the list header.
		inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);
		initViews();
	}

	/**
	 * Replaces the adapter's items with the given list; it relies on initViews having created
	 * recordAdapter.
	 */
	final void  showRecords(List<InvestRecordInfo> infos) {
		recordAdapter.setItems(infos);
	}

	private void initViews(){
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		pageTitle = (TextView) findViewById(R.id.common_page_title);
		pageTitle.setText("投资记录");

		//投资记录布局
		refreshLayout = (RefreshLayout) findViewById(R.id.product_record_activity_refreshlayout);
		noDataText = (TextView) findViewById(R.id.nodata_layout_text);
		noDataText.setText("暂无记录");
		noDataLayout = findViewById(R.id.product_record_activity_nodata_layout);

		headerView = inflater.inflate(R.layout.invest_records_header, null);
		listView = (ListView) findViewById(R.id.product_record_activity_listview);
		// Added before setAdapter, which older platform versions require for a ListView header.
		listView.addHeaderView(headerView);
		recordAdapter = new InvestRecordAdapter(this);
		listView.setAdapter(recordAdapter);

		setListeners();
		// Posted last, so the adapter and listeners are in place before any load begins.
		handler.sendEmptyMessage(MSG_LOAD_RECORDS);
	}
	
	private void setListeners() {
		//下拉刷新，上拉加载更多
		refreshLayout.setOnRefreshListener(new ProductRecordRefreshListener(this));
		refreshLayout.setOnLoadListener(new ProductRecordLoadListener(this));
	}

	/**
	 * Updates both paging flags in one call.
	 */
	final void setLoadFlags(boolean hasMore, boolean loadingMore){
		this.hasMore = hasMore;
		this.loadingMore = loadingMore;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_topbar_left_layout:
			this.finish();
			break;
		}
	}


	/**
	 * 加载投资记录
	 */
	final void loadRecords(String queryText, String uid, String token, String version) {
		// The dialog is shown only when showLoading is true and the dialog has been created.
		if (showLoading && loadingDialog != null) {
			loadingDialog.show();
		}
		BorrowInvestListTask borrowInvestListTask = new BorrowInvestListTask(this,
				queryText,
				uid, token, version,
				pageNumber, pageSize,
				new ProductRecordInvestCallback(this));
		borrowInvestListTask.executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
}
