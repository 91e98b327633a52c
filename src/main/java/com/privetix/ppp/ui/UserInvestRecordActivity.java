/*
 * Shows a pull-to-refresh, load-more list of investment records. onCreate reads the optional
 * product from the intent, shows the loading dialog and posts MSG_REFRESH to an
 * InvestRecordHandler built with this activity. The handler, the list and refresh listeners and
 * the task callback all receive this activity. They share the package-visible paging fields
 * (cursorId, offset, hasMore, isLoading) and the methods requestRecords, showRecords and
 * setPagingState. This lets the loading, paging and display code live outside the activity class.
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
import com.privetix.ppp.task.BorrowInvestListTotalTask;
import com.privetix.ppp.util.AppUtils;
import com.privetix.ppp.widget.LoadingDialog;
import com.privetix.ppp.widget.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 投标记录
 *
 */

public class UserInvestRecordActivity extends BaseActivity implements
		View.OnClickListener {

	private LinearLayout topbarLeftLayout;
	private TextView titleText;
	private ListView listView;
	RefreshLayout refreshLayout;
	private InvestRecordAdapter adapter;

	TextView promptText;
	private LayoutInflater inflater;
	List<InvestRecordInfo> records = new ArrayList<InvestRecordInfo>();

	private ProductInfo product;
	/**
	 * Stays "" when no PRODUCT_INFO extra was passed.
	 */
	private String productId = "";

	/**
	 * Message codes for the handler, distinguishing a refresh, a further page and the first load.
	 */
	private static final int MSG_REFRESH = 1021;
	private static final int MSG_LOAD_MORE = 1022;
	private static final int MSG_LOAD_FIRST = 1023;

	/**
	 * Paging cursor and offset sent with every request; each request asks for pageSize (20)
	 * records.
	 */
	String cursorId = "";
	int offset = 0;
	private int pageSize = 20;

	boolean hasMore = true;
	boolean isLoading = false;

	LoadingDialog loadingDialog;

	/**
	 * Initialised true and never changed in this class, so the dialog is shown on every create.
	 */
	boolean showLoading = true;

	/**
	 * Created during field initialisation on the main thread, so its messages are handled on the
	 * main looper.
	 */
	Handler handler = new InvestRecordHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_invest_record_activity);
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		loadingDialog = new LoadingDialog(this, "正在加载...", R.anim.loading);
		
		initViews();

		product = (ProductInfo) getIntent().getSerializableExtra("PRODUCT_INFO");
		if (product != null)
			productId = product.getId();
		if (showLoading) {
			loadingDialog.show();
		}
		// Posting the refresh rather than loading directly means the first request runs after
		// onCreate returns, once the views and productId are set.
		handler.sendEmptyMessage(MSG_REFRESH);
	}

	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		
		titleText = (TextView) findViewById(R.id.common_page_title);
		titleText.setText("投标记录");
		listView = (ListView) findViewById(R.id.user_invest_record_listview);
		refreshLayout = (RefreshLayout) findViewById(R.id.user_invest_record_reflayout);
		promptText = (TextView) findViewById(R.id.user_invest_record_activity_prompt);
		initAdapter();
	}
	
	private void initAdapter() {
		adapter = new InvestRecordAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new InvestRecordItemClickListener(this));
		refreshLayout.setOnRefreshListener(new InvestRecordRefreshListener(this));
		refreshLayout.setOnLoadListener(new InvestRecordLoadListener(this));
	}
	
	/**
	 * Replaces the adapter's contents with the given list rather than appending to it.
	 */
	final void showRecords(List<InvestRecordInfo> records) {
		adapter.setItems(records);
	}

	final void setPagingState(boolean hasMore, boolean isLoading) {
		this.hasMore = hasMore;
		this.isLoading = isLoading;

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

	/**
	 * The offset and page size come from the fields, not the arguments, so callers must update
	 * offset before calling. The task runs on the shared executor, and its result goes to
	 * InvestRecordCallback.
	 */
	final void requestRecords(String type, String user_id, String cursor_id) {
		new BorrowInvestListTotalTask(this, type, user_id, cursor_id, offset,
				pageSize, new InvestRecordCallback(this)).executeAsyncTask(AppUtils.FULL_TASK_EXECUTOR);
	}
}
