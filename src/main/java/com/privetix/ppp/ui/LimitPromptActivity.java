/*
 * Shows a fixed table of per-bank transfer limits. Names and limit strings are paired into
 * BankInfo objects and handed to BankLimitAdapter. The top-bar back area closes the page.
 */
package com.privetix.ppp.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.privetix.app.R;
import com.privetix.ppp.adapter.BankLimitAdapter;
import com.privetix.ppp.entity.BankInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 限额提示页面
 */

public class LimitPromptActivity extends BaseActivity implements View.OnClickListener {
	
	private ListView bankListView;
	private BankLimitAdapter bankAdapter;	
	private List<BankInfo> bankInfos = new ArrayList<BankInfo>();
	private LinearLayout topbarLeftLayout;
	private TextView titleView;
	
	private int[] bankDrawableRids = {
		};
	/**
	 * Parallel to bankPrompts: the prompt at index i belongs to the bank at index i. Both hold 16
	 * entries.
	 */
	private String[] bankNames = { "中国工商银行", "中国银行", "中国建设银行", "邮政储蓄银行",
			"招商银行", "兴业银行", "光大银行", "广发银行", "民生银行", "平安银行", "深圳发展银行", "华夏银行", "中信银行",
				"浦东发展银行", "广州农商行", "广州银行"};
	private String[] bankPrompts = { "单笔5万  单日5万", "单笔1万  单日1万", "单笔50万  单日50万", "单笔5万  单日不限",
			"单笔1千  单日不限", "单笔2万  单日5万", "单笔50万  单日50万", "单笔50万  单日50万", "单笔50万  单日50万", "单笔50万  单日50万",
			"单笔50万  单日50万", "单笔100万  单日100万", "单笔100万  单日100万", "单笔49999元  单日49999元",
			"单笔100万  单日100万", "单笔50万  单日50万"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.limit_prompt_activity);
		// Fills bankInfos before initViews passes it to the adapter.
		loadBankData();
		initViews();
	}
	
	private void loadBankData() {
		// Runs over bankNames.length, so bankPrompts needs at least as many entries or it throws
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < bankNames.length; i++) {
			BankInfo bank = new BankInfo();
			bank.setBankname(bankNames[i]);
			bank.setBankPrompt(bankPrompts[i]);
			bankInfos.add(bank);
		}
	}
	
	private void initViews() {
		topbarLeftLayout = (LinearLayout) findViewById(R.id.common_topbar_left_layout);
		topbarLeftLayout.setOnClickListener(this);
		titleView = (TextView) findViewById(R.id.common_page_title);
		titleView.setText("限额说明");
		bankListView = (ListView) findViewById(R.id.limit_prompt_activity_listview);
		bankAdapter = new BankLimitAdapter(LimitPromptActivity.this);
		bankListView.setAdapter(bankAdapter);
		// The adapter is attached to the ListView first, then given the rows.
		bankAdapter.setItems(bankInfos);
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
